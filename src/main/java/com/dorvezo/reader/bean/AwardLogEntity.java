/*
 * Response wrapper carrying a list of AwardLogInfo records in data. Total is stored as its own
 * field, so it is not derived from the size of data.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

import java.util.List;

public class AwardLogEntity extends BaseEntity {
    private List<AwardLogInfo> data;
    private int Total;

    public List<AwardLogInfo> getData() {
        return data;
    }

    public void setData(List<AwardLogInfo> data) {
        this.data = data;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
