/*
 * Maps a case-listing response: an ARRAY of case rows plus top-level ERROR_CODE and ERROR_DESC
 * fields. Each row is a CaseItem whose five values, including the creation date, are all kept as
 * Strings, so any date handling or sorting must parse them first. Each field is tied to the JSON
 * key named in its @JsonKey annotation.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;

import java.io.Serializable;
import java.util.List;

public class CaseByStatusModel implements Serializable {
    /**
     * Has no initializer, so it stays null until setArray or the JSON mapping fills it; check for
     * null before iterating.
     */
    @JsonKey("ARRAY")
private List<CaseItem> array;

@JsonKey("ERROR_CODE")
private String errorCode;

@JsonKey("ERROR_DESC")
private String errorDesc;


public List<CaseItem> getArray() {
    return array;
}

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setArray(List<CaseItem> array) {
        this.array = array;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    /**
     * Declared static, so rows can be created on their own without an enclosing CaseByStatusModel
     * instance.
     */
    public static class CaseItem implements Serializable {

    @JsonKey("CASE_NUMBER")
    private String caseNumber;

    @JsonKey("COMMENTS")
    private String comments;

    @JsonKey("CREATION_DATE")
    private String creationDate;

    @JsonKey("PROBLEM_CODE")
    private String problemCode;

    @JsonKey("RESOLUTION")
    private String resolution;


        public String getCaseNumber() {
            return caseNumber;
        }

        public String getComments() {
            return comments;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getProblemCode() {
            return problemCode;
        }

        public String getResolution() {
            return resolution;
        }

        public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

          public void setComments(String comments) {
        this.comments = comments;
    }

           public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

          public void setProblemCode(String problemCode) {
        this.problemCode = problemCode;
    }

          public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}

}
