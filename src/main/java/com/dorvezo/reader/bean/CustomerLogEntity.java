/*
 * A BaseEntity response carrying a list of CustomerLogInfo entries plus a separate int Total.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

import java.util.List;

public class CustomerLogEntity
        extends BaseEntity {

    /**
     * Total is kept apart from data and is not derived from the list's size.
     */
    private int Total;
    private List<CustomerLogInfo> data;

    public List<CustomerLogInfo> getData() {
        return data;
    }

    public void setData(List<CustomerLogInfo> data) {
        this.data = data;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
