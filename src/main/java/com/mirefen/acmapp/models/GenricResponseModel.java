/*
 * Maps the common STATUS, ERROR_CODE and ERROR_DESC trio of a response, all as Strings, with no
 * parsing or checks.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;

import java.io.Serializable;

public class GenricResponseModel implements Serializable {

    @JsonKey("STATUS")
    private String STATUS;

    /**
     * Reached through geteRRORCODE and seteRRORCODE, named after the field rather than the JSON
     * key.
     */
    @JsonKey("ERROR_CODE")
    private String eRRORCODE;

    @JsonKey("ERROR_DESC")
    private String eRRORDESC;

        public String getSTATUS() {
            return STATUS;
        }

        public String geteRRORCODE() {
            return eRRORCODE;
        }

        public String geteRRORDESC() {
            return eRRORDESC;
        }

        public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

          public void seteRRORCODE(String eRRORCODE) {
        this.eRRORCODE = eRRORCODE;
    }

          public void seteRRORDESC(String eRRORDESC) {
        this.eRRORDESC = eRRORDESC;
    }
}
