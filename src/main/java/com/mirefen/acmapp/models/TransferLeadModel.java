package com.mirefen.acmapp.models;

import json.JsonKey;

/** One element of the leads service's answer to a transfer of a lead to another seller: [{ERROR_CODE, ERROR_DESC}]. */
public class TransferLeadModel {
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
