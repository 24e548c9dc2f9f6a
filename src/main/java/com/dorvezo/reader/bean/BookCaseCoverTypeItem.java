/*
 * Holds up to three RecommendBook entries in a fixed array. A fourth add throws
 * ArrayIndexOutOfBoundsException, and slots that are never filled stay null.
 */
package com.dorvezo.reader.bean;

public class BookCaseCoverTypeItem {
    private final RecommendBook[] list;
    private int index = 0;

    {
        list = new RecommendBook[3];
    }

    public void add(RecommendBook recommendBook) {
        list[index++] = recommendBook;
    }

    public RecommendBook[] getList() {
        return list;
    }
}
