/*
 * Wraps one ChoiceHotData as the data field of a BaseEntity response.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

/**
 * 精选男生和女生的实体类
 */

public class ChoiceHotEntity extends BaseEntity{
    private ChoiceHotData data;

    public ChoiceHotData getData() {
        return data;
    }

    public void setData(ChoiceHotData data) {
        this.data = data;
    }
}
