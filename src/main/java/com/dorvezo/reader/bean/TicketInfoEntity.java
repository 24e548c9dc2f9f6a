/*
 * Response wrapper extending BaseEntity that holds a single TicketInfo payload, null until setData
 * is called.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

/**
 * @description:月票
 */
public class TicketInfoEntity extends BaseEntity{
    private TicketInfo data;

    public TicketInfo getData() {
        return data;
    }

    public void setData(TicketInfo data) {
        this.data = data;
    }
}
