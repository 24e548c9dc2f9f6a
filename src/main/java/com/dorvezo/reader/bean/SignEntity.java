package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

/**
 * Wraps one SignData payload; data stays null until it is set.
 */
public class SignEntity extends BaseEntity {
    private SignData data;

    public SignData getData() {
        return data;
    }

    public void setData(SignData data) {
        this.data = data;
    }
}
