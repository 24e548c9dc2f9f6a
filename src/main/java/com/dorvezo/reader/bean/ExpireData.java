/*
 * A read-only book entry with getters only. Nothing here sets its fields, so unset ones read as
 * null or 0.
 */
package com.dorvezo.reader.bean;

/**
 * 限时免费到期的书。
 */
public class ExpireData {
    private String bid;
    private String title;
    private String cover;
    private int days;

    public String getBid() {
        return bid;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getDays() {
        return days;
    }
}
