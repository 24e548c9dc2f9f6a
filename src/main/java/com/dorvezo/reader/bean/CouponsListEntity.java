/*
 * Wraps a list of CouponsInfo items and an int total under BaseEntity; the class only reads them
 * and never assigns them.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
import java.util.ArrayList;
import java.util.List;

public class CouponsListEntity extends BaseEntity {
    private ArrayList<CouponsInfo> data;
    private int total;

    public ArrayList<CouponsInfo> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
