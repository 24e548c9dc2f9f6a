/*
 * Wraps one ClassifyList as the data field of a BaseEntity response.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

/**
 * 分类的实体类
 */

public class ClassifyEntity extends BaseEntity{
    private ClassifyList data;

    public ClassifyList getData() {
        return data;
    }

    public void setData(ClassifyList data) {
        this.data = data;
    }
}
