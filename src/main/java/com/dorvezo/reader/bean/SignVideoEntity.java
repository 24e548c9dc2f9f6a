/*
 * BaseEntity response whose data payload is one string, null when absent.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class SignVideoEntity extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }
}
