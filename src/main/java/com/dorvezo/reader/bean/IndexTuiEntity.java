/*
 * Response wrapper extending BaseEntity that carries an IndexTui payload and overrides getToken
 * and setToken so both use this class's own Token field.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class IndexTuiEntity extends BaseEntity {
    private String Token;
    private IndexTui data;

    @Override
    public String getToken() {
        return Token;
    }

    @Override
    public void setToken(String token) {
        Token = token;
    }

    public IndexTui getData() {
        return data;
    }

    public void setData(IndexTui data) {
        this.data = data;
    }
}
