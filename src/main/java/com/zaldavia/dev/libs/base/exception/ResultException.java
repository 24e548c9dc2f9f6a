/*
 * Unchecked business error whose exception message is resultType.
 */
package com.zaldavia.dev.libs.base.exception;

/**
 * 业务错误：resultId 为错误码，resultType 为提示信息。
 */
public class ResultException extends RuntimeException {

    private final String resultId;
    private final String resultType;

    public ResultException(String resultId, String resultType) {
        super(resultType);
        this.resultId = resultId;
        this.resultType = resultType;
    }

    public int getResultId() {
        // Parses the code on each call: "1001" gives 1001, while null or non-numeric text such as
        // "E1" gives 0.
        try {
            return resultId == null ? 0 : Integer.parseInt(resultId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getResultType() {
        return resultType;
    }
}
