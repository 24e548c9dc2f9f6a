/*
 * BaseEntity wrapper whose data field holds one SysData object.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class SysDataEntity extends BaseEntity {
    private SysData data;

    public SysData getData() {
        return data;
    }

    public void setData(SysData data) {
        this.data = data;
    }
}
