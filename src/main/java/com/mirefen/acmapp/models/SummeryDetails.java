/*
 * Holds an error code, an error description and a list of InstallationRecord entries, each tagged
 * with the key its @JsonKey annotation names.
 */
package com.mirefen.acmapp.models;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;
import app.model.InstallationRecord;

public class SummeryDetails implements Serializable {

    @JsonKey("ERROR_CODE")
    private String errorCode;
    @JsonKey("ERROR_DESC")
    private String errorDesc;
    /**
     * Starts as null, not an empty list, so callers must check for null before iterating when no
     * list has been set.
     */
    @JsonKey("SUMM_DET_INFO_Refcur")
    private List<InstallationRecord> sUMMDETINFORefcur = null;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public List<InstallationRecord> getSUMMDETINFORefcur() {
        return sUMMDETINFORefcur;
    }

    public void setSUMMDETINFORefcur(List<InstallationRecord> sUMMDETINFORefcur) {
        this.sUMMDETINFORefcur = sUMMDETINFORefcur;
    }

}
