/*
 * Unchecked exception that carries a result id and type, with the type string also serving as the
 * message.
 */
package com.dorvezo.reader.service;

public class ResultException extends RuntimeException {

    public String resultId;
    public String resultType;

    public ResultException(String resultId, String resultType) {
        this.resultId = resultId;
        this.resultType = resultType;
    }

    public int getResultId(){
        // A null id reads as 0, and a non-numeric id throws NumberFormatException.
        return Integer.valueOf(resultId == null ? "0":resultId);
    }

    @Override
    public String getMessage(){
        return this.resultType;
    }
}
