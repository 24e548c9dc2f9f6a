/*
 * Wraps the grouped chapter lists under data; getData returns null when data was never filled.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
import java.util.List;

/**
 * 章节目录按分组返回，调用方把各组章节合并到第一组。
 */
public class BookChaptersEntity extends BaseEntity {
    private List<BookChapters> data;

    public List<BookChapters> getData() {
        return data;
    }
}
