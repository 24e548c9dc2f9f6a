package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

/**
 * The new-user welfare received: data is the amount granted.
 */
public class NewUserWealRecEntity extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }
}
