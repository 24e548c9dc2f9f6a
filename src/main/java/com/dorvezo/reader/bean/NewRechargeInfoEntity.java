/*
 * Wraps one NormalPayPage, the same type ChapterRead carries, as the data field of a BaseEntity
 * response.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

/**
 * 充值的实体类
 */

public class NewRechargeInfoEntity extends BaseEntity{
    private NormalPayPage data;

    public NormalPayPage getData() {
        return data;
    }

    public void setData(NormalPayPage data) {
        this.data = data;
    }
}
