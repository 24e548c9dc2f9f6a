/*
 * Adds no fields to BaseEntity; it only gives this response its own type.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;

public class SignInfoEntity extends BaseEntity {
}
