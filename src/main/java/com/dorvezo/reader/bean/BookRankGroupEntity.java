/*
 * Response wrapper that adds a BookRankGroupData payload to BaseEntity. Its data field has package
 * access, not private.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class BookRankGroupEntity extends BaseEntity {
    BookRankGroupData data;

    public BookRankGroupData getData() {
        return data;
    }

    public void setData(BookRankGroupData data) {
        this.data = data;
    }
}
