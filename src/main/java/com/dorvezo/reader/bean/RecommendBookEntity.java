/*
 * BaseEntity subclass whose data field is a list of RecommendBookData items. The field is
 * package-private, so classes in the same package can reach it without the accessors.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

import java.util.List;

/**
 * 今日推荐
 */

public class RecommendBookEntity extends BaseEntity {
    List<RecommendBookData> data;

    public List<RecommendBookData> getData() {
        return data;
    }

    public void setData(List<RecommendBookData> data) {
        this.data = data;
    }
}
