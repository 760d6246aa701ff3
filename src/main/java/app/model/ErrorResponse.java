package app.model;

import json.JsonKey;

/** An answer (or one element of the leads service's answer array) that is only {"ERROR_CODE": "0", "ERROR_DESC": "..."}. */
public class ErrorResponse {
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
}
