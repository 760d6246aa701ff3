/*
 * Holds one summary response: an error code and description plus five values for reject
 * percentage, latest commission amount and date, pending commission and latest sale, each tagged
 * with the key its @JsonKey annotation names. Every value is kept as a String with no parsing, so
 * callers must convert any number or date themselves.
 */
package com.mirefen.acmapp.models;

import java.io.Serializable;

import json.JsonKey;

/**
 * No field has an initializer, so each getter returns null until its setter has been called.
 */
public class SummerInfoModel implements Serializable{

    @JsonKey("ERROR_CODE")
    private String errorCode;
    @JsonKey("ERROR_DESC")
    private String errorDesc;
    /**
     * Kept as text; nothing here checks that it is numeric or within 0 to 100, so parsing it can
     * throw NumberFormatException.
     */
    @JsonKey("REJECT_PCT")
    private String rejectPct;
    @JsonKey("LATEST_COMM_AMOUNT")
    private String latestCommAmount;
    @JsonKey("PENDING_COMM")
    private String pendingComm;
    /**
     * A date held as a plain String with no fixed format enforced here; comparing or sorting these
     * strings orders them as text, not as dates.
     */
    @JsonKey("LATEST_COMM_DATE")
    private String latestCommDate;
    @JsonKey("LATEST_SALE")
    private String latestSale;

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

    public String getRejectPct() {
        return rejectPct;
    }

    public void setRejectPct(String rejectPct) {
        this.rejectPct = rejectPct;
    }

    public String getLatestCommAmount() {
        return latestCommAmount;
    }

    public void setLatestCommAmount(String latestCommAmount) {
        this.latestCommAmount = latestCommAmount;
    }

    public String getPendingComm() {
        return pendingComm;
    }

    public void setPendingComm(String pendingComm) {
        this.pendingComm = pendingComm;
    }

    public String getLatestCommDate() {
        return latestCommDate;
    }

    public void setLatestCommDate(String latestCommDate) {
        this.latestCommDate = latestCommDate;
    }

    public String getLatestSale() {
        return latestSale;
    }

    public void setLatestSale(String latestSale) {
        this.latestSale = latestSale;
    }
}
