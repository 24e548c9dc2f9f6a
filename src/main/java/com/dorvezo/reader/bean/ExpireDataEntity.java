/*
 * Wraps a list of ExpireData as the data field of a BaseEntity response.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

import java.util.List;

public class ExpireDataEntity extends BaseEntity{
    private List<ExpireData> data;

    public List<ExpireData> getData() {
        return data;
    }

    public void setData(List<ExpireData> data) {
        this.data = data;
    }
}
