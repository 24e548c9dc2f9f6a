/*
 * Response wrapper extending BaseEntity whose only added state is one IPaynowOrderInfo payload,
 * null until set.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class IPaynowOrderInfoEntity extends BaseEntity{

    private IPaynowOrderInfo data;

    public IPaynowOrderInfo getData() {
        return data;
    }

    public void setData(IPaynowOrderInfo data) {
        this.data = data;
    }
}
