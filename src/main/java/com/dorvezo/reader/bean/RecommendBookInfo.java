/*
 * A read-only book reference whose id is a String here, not an int.
 */
package com.dorvezo.reader.bean;

public class RecommendBookInfo {
    private String id;
    private String booktitle;
    private String cover;

    public String getId() {
        return id;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public String getCover() {
        return cover;
    }
}
