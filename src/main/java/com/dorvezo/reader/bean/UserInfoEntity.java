/*
 * BaseEntity response whose data payload is one UserInfo object.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class UserInfoEntity extends BaseEntity {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
