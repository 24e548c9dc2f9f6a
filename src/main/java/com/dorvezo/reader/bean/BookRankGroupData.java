/*
 * Two lists of BookRankGroupItem, Male and Female, with plain accessors; either list stays null
 * until set.
 */
package com.dorvezo.reader.bean;

import java.util.List;

public class BookRankGroupData {

    private List<BookRankGroupItem> Male;
    private List<BookRankGroupItem> Female;

    public List<BookRankGroupItem> getFemale() {
        return Female;
    }

    public void setFemale(List<BookRankGroupItem> female) {
        Female = female;
    }

    public List<BookRankGroupItem> getMale() {
        return Male;
    }

    public void setMale(List<BookRankGroupItem> male) {
        Male = male;
    }
}
