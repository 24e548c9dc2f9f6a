/*
 * Wraps one ChapterRead as the data field of a BaseEntity response.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

/**
 * 阅读的实体类
 */

public class ChapterReadEntity extends BaseEntity{

    private ChapterRead data;

    public ChapterRead getData() {
        return data;
    }

    public void setData(ChapterRead data) {
        this.data = data;
    }
}
