/*
 * Read-only record for one search result: ints for id, state, booklength and grade, and strings
 * for title, author, cover, introduction and tclass. It has no constructor or setters, so fields
 * are set only by reflection, such as a JSON mapper, and missing keys leave 0 or null.
 */
package com.dorvezo.reader.bean;

/**
 * 搜索结果中的一本书。
 */
public class SearchDetail {
    private int id;
    private String booktitle;
    private String author;
    private String cover;
    private String introduction;
    private String tclass;
    private int state;
    private int booklength;
    private int grade;

    public int getId() {
        return id;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getTclass() {
        return tclass;
    }

    public int getState() {
        return state;
    }

    public int getBooklength() {
        return booklength;
    }

    public int getGrade() {
        return grade;
    }
}
