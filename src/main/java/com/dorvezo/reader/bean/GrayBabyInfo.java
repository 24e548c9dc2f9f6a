/*
 * Holds one url string, readable only; nothing here assigns it.
 */
package com.dorvezo.reader.bean;

public class GrayBabyInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
