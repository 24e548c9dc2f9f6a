/*
 * A mutable holder whose three fields each have a getter and a setter. A new instance starts with
 * null strings and 0.
 */
package com.dorvezo.reader.bean;

/**
 * 会员页本地构造的权益条目。
 */
public class NormalCreateData {
    private String title;
    private String desc;
    /**
     * Holds an int, not a URL string, so it can't take a web address.
     */
    private int localImageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(int localImageUrl) {
        this.localImageUrl = localImageUrl;
    }
}
