/*
 * Three read-only int counters, day1 to day3, embedded in TicketData as will_miss_list.
 */
package com.dorvezo.reader.bean;

/**
 * 1、2、3 天内将过期的书券数。
 */
public class WillMissItem {
    private int day1;
    private int day2;
    private int day3;

    public int getDay1() {
        return day1;
    }

    public int getDay2() {
        return day2;
    }

    public int getDay3() {
        return day3;
    }
}
