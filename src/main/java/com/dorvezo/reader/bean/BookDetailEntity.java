/*
 * Response wrapper whose data holds a single BookDetail.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class BookDetailEntity extends BaseEntity {
    private BookDetail data;

    public BookDetail getData() {
        return data;
    }
}
