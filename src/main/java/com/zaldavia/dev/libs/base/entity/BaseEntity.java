/*
 * Serializable base for response models, holding the common success flag, status code, message and
 * token with plain accessors. The defaults are false, 0 and null until set, so an unfilled
 * response reads as unsuccessful.
 */
package com.zaldavia.dev.libs.base.entity;

import java.io.Serializable;

/**
 * 接口返回的公共部分：{"success":true,"code":0,"message":"...","token":"..."}，
 * 子类再加自己的 data。
 */
public class BaseEntity implements Serializable {

    /**
     * 请求是否成功
     */
    private boolean success;
    /**
     * 状态码，失败时说明原因（如 1001）
     */
    private int code;
    /**
     * 提示信息
     */
    private String message;
    /**
     * 服务端下发的新 token，形如 "token,有效标记"
     */
    private String token;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
