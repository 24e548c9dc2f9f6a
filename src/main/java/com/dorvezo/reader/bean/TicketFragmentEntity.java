/*
 * BaseEntity wrapper holding a list of TicketDataItem and a Total count. Both fields are
 * package-private, so same-package code can reach them without the accessors.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

import java.util.List;

public class TicketFragmentEntity extends BaseEntity {

    int Total;
    List<TicketDataItem> data;

    public List<TicketDataItem> getData() {
        return data;
    }

    public void setData(List<TicketDataItem> data) {
        this.data = data;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
