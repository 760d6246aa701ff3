/*
 * Maps a response carrying a FLAG string, a FULL_NAME, an ID and a TEAM_NAME, plus ERROR_CODE and
 * ERROR_DESC. All six values are plain Strings with matching getters and setters and no logic, so
 * any reading of the flag is left to the caller.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;

import java.io.Serializable;

public class CheckIfSameTeamModel implements Serializable {

    @JsonKey("ERROR_CODE")
    private String errorCode;

    @JsonKey("ERROR_DESC")
    private String errorDesc;

    /**
     * Kept as the raw string from the response; no allowed values are enforced here, so
     * comparisons must use the exact text that arrives.
     */
    @JsonKey("FLAG")
    private String flag;

    @JsonKey("FULL_NAME")
    private String fullName;

    @JsonKey("ID")
    private String id;

    @JsonKey("TEAM_NAME")
    private String teamName;


        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorDesc() {
            return errorDesc;
        }

        public String getFlag() {
            return flag;
        }

        public String getFullName() {
            return fullName;
        }

        public String getId() {
            return id;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

        public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

        public void setFlag(String flag) {
        this.flag = flag;
    }

        public void setFullName(String fullName) {
        this.fullName = fullName;
    }

        public void setId(String id) {
        this.id = id;
    }

        public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
