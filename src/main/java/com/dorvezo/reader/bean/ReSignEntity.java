/*
 * Wraps one SignAndReSignInfo under BaseEntity, read-only here.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class ReSignEntity extends BaseEntity {
    private SignAndReSignInfo data;

    public SignAndReSignInfo getData() {
        return data;
    }
}
