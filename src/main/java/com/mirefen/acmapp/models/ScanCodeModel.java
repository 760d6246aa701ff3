package com.mirefen.acmapp.models;

import json.JsonKey;

/** The answer of a SIM or device serial check: {ERROR_CODE, ERROR_DESC}; "0" means the serial may be used. */
public class ScanCodeModel {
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
