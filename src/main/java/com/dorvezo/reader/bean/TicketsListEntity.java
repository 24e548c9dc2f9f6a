/*
 * BaseEntity wrapper whose package-private data field holds one TicketData object.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class TicketsListEntity extends BaseEntity {
    TicketData data;

    public TicketData getData() {
        return data;
    }

    public void setData(TicketData data) {
        this.data = data;
    }

}
