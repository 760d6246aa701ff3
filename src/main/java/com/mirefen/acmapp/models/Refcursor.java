/*
 * Holds one row built from CUST_NAME, date, reject reason, WF_NO, WF_ACTION, ASSIGNED_ON and
 * STATUS keys, each tied to its field by @JsonKey. Plain getters and setters are its only methods.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;
import java.io.Serializable;

/**
 * A top-level class, so unlike the nested Refcursor types inside GetDealerOffers and
 * GetOffersByNIDModel, it can be created with new Refcursor() and needs no enclosing object.
 * Inside those classes, the simple name refers to their own nested type instead.
 */
public class Refcursor implements Serializable{
    @JsonKey("CUST_NAME")
    private String custName;
    @JsonKey("REQUESTED_DATE")
    private Object requestedDate;
    @JsonKey("ASSIGNED_DATE")
    private String assignedDate;
    @JsonKey("REJECT_REASON")
    private String rejectReason;
    @JsonKey("WF_NO")
    private String wfNo;
    @JsonKey("WF_ACTION")
    private String wfAction;
    @JsonKey("ASSIGNED_ON")
    private String assignedOn;
    @JsonKey("STATUS")
    private String status;

    public String getAssignedDate() {
        return assignedDate;
    }

    public String getAssignedOn() {
        return assignedOn;
    }

    public String getCustName() {
        return custName;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public Object getRequestedDate() {
        return requestedDate;
    }

    public String getStatus() {
        return status;
    }

    public String getWfAction() {
        return wfAction;
    }

    public String getWfNo() {
        return wfNo;
    }

    public void setAssignedDate(String assignedDate) {
        this.assignedDate = assignedDate;
    }

    public void setAssignedOn(String assignedOn) {
        this.assignedOn = assignedOn;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setRequestedDate(Object requestedDate) {
        this.requestedDate = requestedDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWfAction(String wfAction) {
        this.wfAction = wfAction;
    }

    public void setWfNo(String wfNo) {
        this.wfNo = wfNo;
    }
}
