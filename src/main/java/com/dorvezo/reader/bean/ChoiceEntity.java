/*
 * Wraps one ChoiceData as the data field of a BaseEntity response.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

/**
 * 精选的实体
 */

public class ChoiceEntity extends BaseEntity{
    private ChoiceData data;

    public ChoiceData getData() {
        return data;
    }

    public void setData(ChoiceData data) {
        this.data = data;
    }
}
