/*
 * One public String field under BaseEntity, with no getter or setter.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

/**
 * data：推送开关状态，"0" 为关闭；SettingActivity 直接读取该字段。
 */
public class PushStatusEntity extends BaseEntity {

    public String data;
}
