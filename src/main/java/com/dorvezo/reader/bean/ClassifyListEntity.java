/*
 * A BaseEntity response that carries a list of ClassifyListBean and a separate int Total.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

import java.util.List;

/**
 * 分类列表的实体
 */

public class ClassifyListEntity extends BaseEntity{
    /**
     * Total is its own field; nothing here ties it to the size of data.
     */
    private int Total;
    private List<ClassifyListBean> data;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<ClassifyListBean> getData() {
        return data;
    }

    public void setData(List<ClassifyListBean> data) {
        this.data = data;
    }
}
