package com.dorvezo.reader.bean;

/**
 * The new-user red-packet activity: whether it is open, its page and its rules page.
 */
public class NewUserWealInfo {
    private String is_open;
    private String index_url;
    private String rule_url;

    public String getIs_open() {
        return is_open;
    }

    public String getIndex_url() {
        return index_url;
    }

    public String getRule_url() {
        return rule_url;
    }
}
