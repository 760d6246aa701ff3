/*
 * Holds a reply with an error code, an error description and a WF_NO string, each tied to its key
 * by @JsonKey. Plain getters and setters move the values in and out, with no checks or conversion.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;
import java.io.Serializable;

public class IMPSMEMODEL implements Serializable {
    @JsonKey("ERROR_CODE")
    private String eRRORCODE;
    @JsonKey("ERROR_DESC")
    private String eRRORDESC;
    @JsonKey("WF_NO")
    private String WF_NO;

    public String getWF_NO() {
        return WF_NO;
    }

    public String geteRRORCODE() {
        return eRRORCODE;
    }

    public String geteRRORDESC() {
        return eRRORDESC;
    }

    public void setWF_NO(String WF_NO) {
        this.WF_NO = WF_NO;
    }

    public void seteRRORCODE(String eRRORCODE) {
        this.eRRORCODE = eRRORCODE;
    }

    public void seteRRORDESC(String eRRORDESC) {
        this.eRRORDESC = eRRORDESC;
    }
}
