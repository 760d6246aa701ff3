/*
 * Maps a case-summary response into eight String fields: open, closed, in-progress and executed
 * values, the two _ACC variants, and ERROR_CODE with ERROR_DESC. Nothing here computes or
 * validates anything; the class only carries what arrives through its @JsonKey bindings.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;

import java.io.Serializable;

public class CaseCountModel implements Serializable {

    /**
     * Values are held as text, so a sum needs parsing first: for "3" and "4", Integer.parseInt on
     * each gives 3 + 4 = 7, while a null or non-numeric value makes parseInt throw.
     */
    @JsonKey("CLOSED_CASE")
    private String closedCase;

    @JsonKey("CLOSED_CASE_ACC")
    private String closedCaseAcc;

    /**
     * ERROR_CODE and ERROR_DESC use the same JSON keys as the other response models in this
     * package.
     */
    @JsonKey("ERROR_CODE")
    private String errorCode;

    @JsonKey("ERROR_DESC")
    private String errorDesc;

    @JsonKey("EXECUTED_CASE")
    private String executedCase;

    @JsonKey("IN_PROGRESS_CASE")
    private String inProgressCase;

    @JsonKey("OPEN_CASE")
    private String openCase;

    @JsonKey("OPEN_CASE_ACC")
    private String openCaseAcc;

        public String getClosedCase() {
            return closedCase;
        }

        public String getClosedCaseAcc() {
            return closedCaseAcc;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorDesc() {
            return errorDesc;
        }

        public String getExecutedCase() {
            return executedCase;
        }

        public String getInProgressCase() {
            return inProgressCase;
        }

        public String getOpenCase() {
            return openCase;
        }

        public String getOpenCaseAcc() {
            return openCaseAcc;
        }

        public void setClosedCase(String closedCase) {
        this.closedCase = closedCase;
    }

        public void setClosedCaseAcc(String closedCaseAcc) {
        this.closedCaseAcc = closedCaseAcc;
    }

        public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

        public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

        public void setExecutedCase(String executedCase) {
        this.executedCase = executedCase;
    }

        public void setInProgressCase(String inProgressCase) {
        this.inProgressCase = inProgressCase;
    }

        public void setOpenCase(String openCase) {
        this.openCase = openCase;
    }

        public void setOpenCaseAcc(String openCaseAcc) {
        this.openCaseAcc = openCaseAcc;
    }
}
