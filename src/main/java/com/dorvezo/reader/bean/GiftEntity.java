/*
 * Holds a list of GiftInfo in data, alongside whatever it inherits from BaseEntity.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

import java.util.List;

public class GiftEntity extends BaseEntity {
    private List<GiftInfo> data;

    public List<GiftInfo> getData() {
        return data;
    }

    public void setData(List<GiftInfo> data) {
        this.data = data;
    }
}
