/*
 * Read-only pair from the server: a show flag and a day count.
 */
package com.dorvezo.reader.bean;

public class CheckExpireData {
    private boolean show;
    private int days;

    public boolean isShow() {
        return show;
    }

    public int getDays() {
        return days;
    }
}
