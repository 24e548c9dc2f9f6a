/*
 * Response wrapper extending BaseEntity that carries a single GrayBabyInfo payload through its
 * data accessors.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class GrayBabyEntity extends BaseEntity {
    private GrayBabyInfo data;

    public GrayBabyInfo getData() {
        return data;
    }

    public void setData(GrayBabyInfo data) {
        this.data = data;
    }
}
