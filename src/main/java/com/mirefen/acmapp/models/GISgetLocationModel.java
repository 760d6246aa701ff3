/*
 * Maps a location lookup response: AREA, AREA_CODE, CITY, GOVERNORATE, STREET_NAME and
 * PARCEL_CODE, plus COVERAGE_TYPE, COVERAGE_5G and POLYGON_ID. All nine values are Strings with
 * plain accessors and no logic. Field and accessor names mix casings, so look accessors up by
 * field name rather than by JSON key.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;

import java.io.Serializable;

public class GISgetLocationModel implements Serializable {

    @JsonKey("AREA")
    private String AREA;

    @JsonKey("AREA_CODE")
    private String AREA_CODE;

    @JsonKey("CITY")
    private String CITY;

    /**
     * The JSON key COVERAGE_TYPE maps to cOVERAGETYPE, so its accessors are getcOVERAGETYPE and
     * setcOVERAGETYPE; PARCEL_CODE and STREET_NAME follow the same pattern.
     */
    @JsonKey("COVERAGE_TYPE")
    private String cOVERAGETYPE;

    @JsonKey("GOVERNORATE")
    private String GOVERNORATE;

    @JsonKey("PARCEL_CODE")
    private String pARCELCODE;

    @JsonKey("STREET_NAME")
    private String sTREETNAME;

    /**
     * Kept separate from COVERAGE_TYPE and stored as raw text; this class never turns it into a
     * boolean, so callers compare the exact string.
     */
    @JsonKey("COVERAGE_5G")
    private String COVERAGE_5G;

    @JsonKey("POLYGON_ID")
    private String POLYGON_ID;

        public String getAREA() {
            return AREA;
        }

        public String getAREA_CODE() {
            return AREA_CODE;
        }

        public String getCITY() {
            return CITY;
        }

        public String getCOVERAGE_5G() {
            return COVERAGE_5G;
        }

        public String getGOVERNORATE() {
            return GOVERNORATE;
        }

        public String getPOLYGON_ID() {
            return POLYGON_ID;
        }

        public String getcOVERAGETYPE() {
            return cOVERAGETYPE;
        }

        public String getpARCELCODE() {
            return pARCELCODE;
        }

        public String getsTREETNAME() {
            return sTREETNAME;
        }

        public void setAREA(String AREA) {
        this.AREA = AREA;
    }

          public void setAREA_CODE(String AREA_CODE) {
        this.AREA_CODE = AREA_CODE;
    }

          public void setCITY(String CITY) {
        this.CITY = CITY;
    }

          public void setCOVERAGE_5G(String COVERAGE_5G) {
        this.COVERAGE_5G = COVERAGE_5G;
    }

          public void setGOVERNORATE(String GOVERNORATE) {
        this.GOVERNORATE = GOVERNORATE;
    }

          public void setPOLYGON_ID(String POLYGON_ID) {
        this.POLYGON_ID = POLYGON_ID;
    }

         public void setcOVERAGETYPE(String cOVERAGETYPE) {
        this.cOVERAGETYPE = cOVERAGETYPE;
    }

         public void setpARCELCODE(String pARCELCODE) {
        this.pARCELCODE = pARCELCODE;
    }

            public void setsTREETNAME(String sTREETNAME) {
        this.sTREETNAME = sTREETNAME;
    }
}
