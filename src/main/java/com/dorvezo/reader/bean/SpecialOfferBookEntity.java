/*
 * BaseEntity wrapper whose data field carries one SpecialOfferBookData object.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class SpecialOfferBookEntity extends BaseEntity {
    private SpecialOfferBookData data;

    public SpecialOfferBookData getData() {
        return data;
    }

    public void setData(SpecialOfferBookData data) {
        this.data = data;
    }
}
