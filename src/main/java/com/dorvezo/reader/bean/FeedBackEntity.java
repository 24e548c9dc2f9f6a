/*
 * Carries one String payload under BaseEntity, read-only here, so numeric values arrive as text.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

/**
 * data 为字符串：反馈/热词接口返回的 id，或好评奖励的书券数。
 */
public class FeedBackEntity extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }
}
