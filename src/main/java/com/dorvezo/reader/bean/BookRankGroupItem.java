/*
 * Read-only holder filled from the response; books reuses ChoiceInfo, and type is an int.
 */
package com.dorvezo.reader.bean;

import java.util.List;

/**
 * 分组排行榜的一项：榜单类型、标题及前几本书。
 */
public class BookRankGroupItem {
    private int type;
    private String title;
    private List<ChoiceInfo> books;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<ChoiceInfo> getBooks() {
        return books;
    }
}
