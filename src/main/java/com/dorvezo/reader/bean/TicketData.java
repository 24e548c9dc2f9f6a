/*
 * Ticket summary: amount is a string while will_miss_amount is an int, and will_miss_list nests a
 * WillMissItem with per-day counts.
 */
package com.dorvezo.reader.bean;

/**
 * 书券概况：余额、即将过期的数量及分布。
 */
public class TicketData {
    private String amount;
    private int will_miss_amount;
    private WillMissItem will_miss_list;

    public String getAmount() {
        return amount;
    }

    public int getWill_miss_amount() {
        return will_miss_amount;
    }

    public WillMissItem getWill_miss_list() {
        return will_miss_list;
    }
}
