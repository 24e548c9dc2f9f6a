/*
 * Wraps one MemberListBean as the data field of a BaseEntity response.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

/**
 * 会员实体
 */

public class MemberEntity extends BaseEntity{
    private MemberListBean data;

    public MemberListBean getData() {
        return data;
    }

    public void setData(MemberListBean data) {
        this.data = data;
    }
}
