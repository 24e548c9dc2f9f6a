/*
 * Wraps one RechargeInfo under BaseEntity; the class only reads it.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class RechargeInfoEntity extends BaseEntity {
    private RechargeInfo data;

    public RechargeInfo getData() {
        return data;
    }
}
