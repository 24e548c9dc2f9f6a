/*
 * Wraps one BookShelfList under BaseEntity; the class only reads it.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class RecommendEntity extends BaseEntity {
    private BookShelfList data;

    public BookShelfList getData() {
        return data;
    }
}
