/*
 * Workflow history mapped from ERROR_CODE, ERROR_DESC and Refcursor keys. The error pair sits
 * beside a list of AssignmentRecord entries. Each entry holds assignment and request dates, an
 * action, a status, a user name and a reject reason, all as strings. The records depend on the
 * outer instance, and the getters return the stored values unchanged.
 */
package app.model;

import json.JsonKey;

import java.util.List;

public class WorkflowInfoResponse {

    /**
     * This is a non-static inner class, so each record needs an enclosing WorkflowInfoResponse instance
     * before it can be constructed.
     */
    public class AssignmentRecord {
        /**
         * Dates are kept as raw strings and never parsed here, so the caller must parse them
         * before sorting or comparing, whatever format the input carries.
         */
        @JsonKey("ASSIGNED_DATE")
        private String assignedDate;

        @JsonKey("ASSIGNED_ON")
        private String assignedOn;

        @JsonKey("WF_ACTION")
        private String wfAction;

        @JsonKey("STATUS")
        private String status;

        @JsonKey("REQUESTED_DATE")
        private String requestedDate;

        @JsonKey("USER_NAME")
        private String userName;

        @JsonKey("REJECT_REASON")
        private String rejectReason;

        public String getAssignedDate() {
            return assignedDate;
        }

        public String getAssignedOn() {
            return assignedOn;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public String getRequestedDate() {
            return requestedDate;
        }

        public String getStatus() {
            return status;
        }

        public String getUserName() {
            return userName;
        }

        public String getWfAction() {
            return wfAction;
        }

        public void setAssignedDate(String assignedDate) {
            this.assignedDate = assignedDate;
        }

        public void setAssignedOn(String assignedOn) {
            this.assignedOn = assignedOn;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public void setRequestedDate(String requestedDate) {
            this.requestedDate = requestedDate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWfAction(String wfAction) {
            this.wfAction = wfAction;
        }
    }

    /**
     * The error fields are plain strings, and no code here checks whether a call succeeded.
     */
    @JsonKey("ERROR_CODE")
    private String errorCode;

    @JsonKey("ERROR_DESC")
    private String errorDesc;

    @JsonKey("Refcursor")
    private List<AssignmentRecord> refcursor;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this response.
     */
    public List<AssignmentRecord> getRefcursor() {
        return refcursor;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it show through
     * getRefcursor.
     */
    public void setRefcursor(List<AssignmentRecord> refcursor) {
        this.refcursor = refcursor;
    }
}
