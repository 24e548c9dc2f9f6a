/*
 * BaseEntity subclass adding a private list of ReplayComment items under data, reachable only
 * through its getter and setter.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

import java.util.List;

public class ReplayCommentEntity extends BaseEntity {
    private List<ReplayComment> data;

    public List<ReplayComment> getData() {
        return data;
    }

    public void setData(List<ReplayComment> data) {
        this.data = data;
    }
}
