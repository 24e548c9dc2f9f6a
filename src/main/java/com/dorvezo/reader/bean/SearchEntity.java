/*
 * Response wrapper extending BaseEntity that carries a public Total count and a list of
 * SearchDetail items in data.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

import java.util.List;

public class SearchEntity extends BaseEntity {
    public int Total;
    private List<SearchDetail> data;

    public List<SearchDetail> getData() {
        return data;
    }

    public void setData(List<SearchDetail> data) {
        this.data = data;
    }
}
