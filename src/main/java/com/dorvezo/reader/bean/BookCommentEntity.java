/*
 * Response wrapper for a page of comments; total comes from the server and is not derived from the
 * size of data.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
import java.util.List;

public class BookCommentEntity extends BaseEntity {
    private List<BookComment> data;
    private int total;

    public List<BookComment> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
