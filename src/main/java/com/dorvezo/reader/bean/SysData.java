package com.dorvezo.reader.bean;

/**
 * api/v2/Sys/Init: the splash advert to show on the next start.
 */
public class SysData {
    private String advertUrl;
    private String advertType;
    private String advertData;
    private int advertTime;

    public String getAdvertUrl() {
        return advertUrl;
    }

    public String getAdvertType() {
        return advertType;
    }

    public String getAdvertData() {
        return advertData;
    }

    public int getAdvertTime() {
        return advertTime;
    }
}
