/*
 * Mutable holder for the two fields of a server error body. Both stay null until set, and nothing
 * here parses or checks them.
 */
package com.zaldavia.dev.libs.base.exception;

/**
 * 服务端错误体：{"resultId":"...","resultType":"错误提示"}
 */
public class HttpExceptionEntity {

    private String resultId;
    private String resultType;

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }
}
