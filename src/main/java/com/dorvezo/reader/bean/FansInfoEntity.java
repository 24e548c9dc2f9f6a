/*
 * Wraps a list of FansInfo under BaseEntity; the class only reads the list.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
import java.util.List;

public class FansInfoEntity extends BaseEntity {
    private List<FansInfo> data;

    public List<FansInfo> getData() {
        return data;
    }
}
