/*
 * Holds a reply with an error code, an error description and SUBSIDY_HEADER_ID, each tied to its
 * key by @JsonKey and kept as a String. The class only stores and returns these values, so any
 * success test on the error code is left to the caller.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;
import java.io.Serializable;

public class PurchaseSubsidy4GModel implements Serializable {
    @JsonKey("ERROR_CODE")
    private String errorCode;
    @JsonKey("ERROR_DESC")
    private String errorDesc;
    @JsonKey("SUBSIDY_HEADER_ID")
    private String subsidyHeaderId;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getSubsidyHeaderId() {
        return subsidyHeaderId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setSubsidyHeaderId(String subsidyHeaderId) {
        this.subsidyHeaderId = subsidyHeaderId;
    }
}
