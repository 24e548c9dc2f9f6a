/*
 * BaseEntity wrapper whose data field carries one WanBeanData object.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class WanBenEntity extends BaseEntity{
    private WanBeanData data;

    public WanBeanData getData() {
        return data;
    }

    public void setData(WanBeanData data) {
        this.data = data;
    }
}
