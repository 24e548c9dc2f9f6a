/*
 * Bookshelf payload with two public RecommendBook lists, hot and items; getBookCase and
 * setBookCase read and write the items list.
 */
package com.dorvezo.reader.bean;

import java.util.List;

public class BookShelfList {

    public List<RecommendBook> getHot() {
        return hot;
    }

    public void setHot(List<RecommendBook> hot) {
    }

    public List<RecommendBook> getBookCase() {
        return items;
    }

    public void setBookCase(List<RecommendBook> bookCase) {
        this.items = bookCase;
    }

    public List<RecommendBook> hot;
    public List<RecommendBook> items;
}
