/*
 * Response wrapper that adds one AdvertInfo payload, held in data, to the fields inherited from
 * BaseEntity.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class AdvertEntity extends BaseEntity {

    private AdvertInfo data;

    public AdvertInfo getData() {
        return data;
    }

    public void setData(AdvertInfo data) {
        this.data = data;
    }
}
