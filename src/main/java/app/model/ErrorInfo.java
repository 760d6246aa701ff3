/*
 * Error part of A2AMessage: a description string and a primitive int code, which reads 0 when
 * unset.
 */
package app.model;

import json.JsonKey;

public class ErrorInfo {
    @JsonKey("EDesc")
    public String EDesc;
    @JsonKey("ErrorCode")
    public int ErrorCode;

    public String getEDesc() {
        return EDesc;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setEDesc(String EDesc) {
        this.EDesc = EDesc;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }
}
