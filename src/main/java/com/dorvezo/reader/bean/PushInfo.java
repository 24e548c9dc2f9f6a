/*
 * A Serializable record of seven strings, read-only here, so it can be stored with Java object
 * serialization.
 */
package com.dorvezo.reader.bean;

import java.io.Serializable;

/**
 * 本地缓存的推送消息。
 */
public class PushInfo implements Serializable {
    private String title;
    private String content;
    private String time;
    private String type;
    private String value;
    private String bid;
    private String cid;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getBid() {
        return bid;
    }

    public String getCid() {
        return cid;
    }
}
