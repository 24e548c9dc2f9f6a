/*
 * Holds three read-only strings: title, url and sex. sex is text, not a number or an enum.
 */
package com.dorvezo.reader.bean;

/**
 * 首页频道导航：标题、频道页地址（POST {url}）、性别频道。
 */
public class NavListInfo {
    private String title;
    private String url;
    private String sex;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSex() {
        return sex;
    }
}
