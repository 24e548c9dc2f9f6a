/*
 * Wraps one CheckExpireData as the data field of a BaseEntity response.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class CheckExpireEntity extends BaseEntity{
    private CheckExpireData data;

    public CheckExpireData getData() {
        return data;
    }

    public void setData(CheckExpireData data) {
        this.data = data;
    }
}
