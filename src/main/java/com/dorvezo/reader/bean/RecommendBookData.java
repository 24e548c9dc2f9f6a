/*
 * A read-only set of four strings. Nothing in the class assigns them, so unset ones are null.
 */
package com.dorvezo.reader.bean;

public class RecommendBookData {
    private String title;
    private String cover;
    private String intro;
    private String tip;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getTip() {
        return tip;
    }
}
