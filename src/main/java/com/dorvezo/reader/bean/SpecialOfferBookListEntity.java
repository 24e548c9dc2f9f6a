/*
 * BaseEntity wrapper carrying SpecialOfferBookInfo items in data and a Total count, exposed
 * through getTotal and setTotal despite the capitalized field name.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

import java.util.List;

public class SpecialOfferBookListEntity extends BaseEntity {
    private int Total;
    private List<SpecialOfferBookInfo> data;

    public List<SpecialOfferBookInfo> getData() {
        return data;
    }

    public void setData(List<SpecialOfferBookInfo> data) {
        this.data = data;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
