/*
 * Pairs an amount with limitDays. Both are set by the sole constructor and can be changed through
 * setters, and because the fields are package-private, same-package code can also read and write
 * them directly.
 */
package com.dorvezo.reader.bean;

public class WillMissTempData {

    int amount;
    int limitDays;

    public WillMissTempData(int amount, int limitDays) {
        this.amount = amount;
        this.limitDays = limitDays;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getLimitDays() {
        return limitDays;
    }

    public void setLimitDays(int limitDays) {
        this.limitDays = limitDays;
    }
}
