/*
 * Result mapped from MSISDN, ERROR_CODE and ERROR_DESC keys, carrying a list of untyped entries
 * next to the error details.
 */
package app.model;

import json.JsonKey;

import java.util.List;

public class MsisdnResponse {

    /**
     * Elements are plain Object, so callers must check or cast the type of each entry themselves.
     */
    @JsonKey("MSISDN")
    private List<Object> msisdn;

    @JsonKey("ERROR_CODE")
    private String errorCode;

    @JsonKey("ERROR_DESC")
    private String errorDesc;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public List<Object> getMsisdn() {
        return msisdn;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setMsisdn(List<Object> msisdn) {
        this.msisdn = msisdn;
    }
}
