/*
 * Holds three strings read from upper-case JSON keys: an error code, a description and a status.
 * The accessors repeat the field names exactly, giving geteRRORCODE, setsTATUS and so on. The
 * @JsonKey strings, not these Java names, carry the upper-case keys.
 */
package app.model;

import json.JsonKey;

public class ErrorStatus {
    @JsonKey("ERROR_CODE")
    private String eRRORCODE;
    @JsonKey("ERROR_DESC")
    private String eRRORDESC;
    @JsonKey("STATUS")
    private String sTATUS;

    public String geteRRORCODE() {
        return eRRORCODE;
    }

    public String geteRRORDESC() {
        return eRRORDESC;
    }

    public String getsTATUS() {
        return sTATUS;
    }

    public void seteRRORCODE(String eRRORCODE) {
        this.eRRORCODE = eRRORCODE;
    }

    public void seteRRORDESC(String eRRORDESC) {
        this.eRRORDESC = eRRORDESC;
    }

    public void setsTATUS(String sTATUS) {
        this.sTATUS = sTATUS;
    }
}
