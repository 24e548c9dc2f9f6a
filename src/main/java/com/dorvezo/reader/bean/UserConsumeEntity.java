/*
 * BaseEntity wrapper whose data field carries one UserConsumeInfo, which holds reward, ticket,
 * recommendation and grade details.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class UserConsumeEntity extends BaseEntity {
    private UserConsumeInfo data;

    public UserConsumeInfo getData() {
        return data;
    }

    public void setData(UserConsumeInfo data) {
        this.data = data;
    }
}
