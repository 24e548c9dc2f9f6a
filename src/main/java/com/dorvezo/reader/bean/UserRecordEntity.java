/*
 * BaseEntity response that holds UserRecord rows in data plus an int total; both are read-only.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
import java.util.List;

public class UserRecordEntity extends BaseEntity {
    private List<UserRecord> data;
    private int total;

    public List<UserRecord> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
