/*
 * A read-only entry with getters only. amount is an int count, and addTime is kept as a String
 * rather than a parsed time.
 */
package com.dorvezo.reader.bean;

/**
 * 打赏贡献榜的一位用户。
 */
public class FansInfo {
    private String username;
    private String avatar;
    private int amount;
    private String addTime;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAmount() {
        return amount;
    }

    public String getAddTime() {
        return addTime;
    }
}
