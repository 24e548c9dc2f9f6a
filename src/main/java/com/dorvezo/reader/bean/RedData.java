/*
 * Plain holder of five string values with getters and setters; the open flag and the count are
 * kept as strings, so callers must parse or compare them as text.
 */
package com.dorvezo.reader.bean;

public class RedData {
    private String is_open;
    private String count;
    private String index_url;
    private String rule_url;//跳转规则
    /**
     * Unlike the other fields this one starts with a capital letter, but its accessors are still
     * getAnswerUrl and setAnswerUrl.
     */
    private String AnswerUrl;

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIndex_url() {
        return index_url;
    }

    public void setIndex_url(String index_url) {
        this.index_url = index_url;
    }

    public String getRule_url() {
        return rule_url;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }

    public String getAnswerUrl() {
        return AnswerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        AnswerUrl = answerUrl;
    }
}
