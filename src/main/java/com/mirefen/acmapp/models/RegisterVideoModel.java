package com.mirefen.acmapp.models;

import json.JsonKey;

/** The answer to marking a training video as watched: {ERROR_CODE, ERROR_DESC}. */
public class RegisterVideoModel {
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
