/*
 * Response wrapper extending BaseEntity that carries one RedData payload in its capitalised Data
 * field.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class RedDataEntity extends BaseEntity {

    private RedData Data;

    public RedData getData() {
        return Data;
    }

    public void setData(RedData data) {
        Data = data;
    }
}
