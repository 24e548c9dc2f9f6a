/*
 * One history row, Serializable so it can be put whole into an Intent or Bundle. Every value
 * except success is a string, including amounts and times, so callers parse or format them
 * themselves. addTime and addtime are two separate fields with separate getters. A row may have
 * either one filled while the other is null.
 */
package com.dorvezo.reader.bean;

import java.io.Serializable;

/**
 * 充值/订阅/特惠包记录的一条。
 */
public class UserRecord implements Serializable {
    private String bid;
    private String cid;
    private String bookTitle;
    private String chapterTitle;
    private String chapterMoney;
    private String amount;
    private String addTime;
    private String addtime;
    private String orderNumber;
    private String pType;
    private String payAmount;
    private boolean success;

    public String getBid() {
        return bid;
    }

    public String getCid() {
        return cid;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getChapterMoney() {
        return chapterMoney;
    }

    public String getAmount() {
        return amount;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getpType() {
        return pType;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public boolean isSuccess() {
        return success;
    }
}
