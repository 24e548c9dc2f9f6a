/*
 * Response wrapper that adds one NewUserWealInfo payload, held in data, to whatever BaseEntity
 * already carries.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class NewUserWealEntity extends BaseEntity {
    private NewUserWealInfo data;

    public NewUserWealInfo getData() {
        return data;
    }

    public void setData(NewUserWealInfo data) {
        this.data = data;
    }
}
