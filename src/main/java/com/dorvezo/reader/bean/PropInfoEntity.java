/*
 * Response wrapper extending BaseEntity that carries a list of PropInfo items; the list stays null
 * until setData is called.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

import java.util.List;

/**
 * @description: 礼物
 */
public class PropInfoEntity extends BaseEntity{

    private List<PropInfo> data;

    public List<PropInfo> getData() {
        return data;
    }

    public void setData(List<PropInfo> data) {
        this.data = data;
    }
}
