/*
 * One ticket entry with int amount and remain_amount, plus expired_time and remark as unparsed
 * strings; all fields are read-only.
 */
package com.dorvezo.reader.bean;

public class TicketDataItem {
    private int amount;
    private int remain_amount;
    private String expired_time;
    private String remark;

    public int getAmount() {
        return amount;
    }

    public int getRemain_amount() {
        return remain_amount;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public String getRemark() {
        return remark;
    }
}
