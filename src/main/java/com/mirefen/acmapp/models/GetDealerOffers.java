/*
 * Holds a parsed dealer-offers reply: an error code and description plus a list of offer rows,
 * each row a nested Refcursor with package pricing text, flags and an attribute list. Each field
 * carries a @JsonKey naming the key it is tied to, so the Java field names can differ from the
 * keys without changing the mapping. All values, amounts included, stay as Strings, and nothing
 * here parses, checks or totals them. Data goes in through the setters and with-methods and comes
 * out through the getters, with no other logic.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;
import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no explicit serialVersionUID, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field changes that value and stops older serialized
 * copies from loading.
 */
public class GetDealerOffers implements Serializable{
    @JsonKey("Refcursor")
    private List<Refcursor> refcursor = null;
    @JsonKey("ERROR_CODE")
    private String eRRORCODE;
    @JsonKey("ERROR_DESC")
    private String eRRORDESC;

    public List<Refcursor> getRefcursor() {
        return refcursor;
    }

    public String geteRRORCODE() {
        return eRRORCODE;
    }

    public String geteRRORDESC() {
        return eRRORDESC;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getRefcursor.
     */
    public void setRefcursor(List<Refcursor> refcursor) {
        this.refcursor = refcursor;
    }

    public void seteRRORCODE(String eRRORCODE) {
        this.eRRORCODE = eRRORCODE;
    }

    public void seteRRORDESC(String eRRORDESC) {
        this.eRRORDESC = eRRORDESC;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * GetDealerOffers. Outside code must create it as outer.new Refcursor(), and serializing a row
     * also writes that enclosing object.
     */
    public class Refcursor implements Serializable{
        @JsonKey("PACKAGE_CODE")
        private String pACKAGECODE;
        @JsonKey("PACKAGE_NAME")
        private String pACKAGENAME;
        @JsonKey("PACKAGE_AMOUNT")
        private String pACKAGEAMOUNT;
        @JsonKey("PACKAGE_TAX")
        private String pACKAGETAX;
        @JsonKey("PACKAGE_DEPOSIT")
        private String pACKAGEDEPOSIT;
        @JsonKey("PACKAGE_TOTAL_AMOUNT")
        private String pACKAGETOTALAMOUNT;
        @JsonKey("TOTAL_INITIAL")
        private String TOTAL_INITIAL;
        @JsonKey("PROM_FLAG")
        private String PROM_FLAG;
        @JsonKey("commitment")
        private String commitment;
        @JsonKey("speed")
        private String speed;
        @JsonKey("short_description")
        private String short_description;
        @JsonKey("attribute")
        private List<ProductListResponse.ProductAttribute> attribute = null;

        public List<ProductListResponse.ProductAttribute> getAttribute() {
            return attribute;
        }

        public String getCommitment() {
            return commitment;
        }

        public String getPACKAGEAMOUNT() {
            return pACKAGEAMOUNT;
        }

        public String getPACKAGECODE() {
            return pACKAGECODE;
        }

        public String getPACKAGEDEPOSIT() {
            return pACKAGEDEPOSIT;
        }

        public String getPACKAGENAME() {
            return pACKAGENAME;
        }

        public String getPACKAGETAX() {
            return pACKAGETAX;
        }

        public String getPACKAGETOTALAMOUNT() {
            return pACKAGETOTALAMOUNT;
        }

        public String getPROM_FLAG() {
            return PROM_FLAG;
        }

        public String getShort_description() {
            return short_description;
        }

        public String getSpeed() {
            return speed;
        }

        public String getTOTAL_INITIAL() {
            return TOTAL_INITIAL;
        }

        public void setAttribute(List<ProductListResponse.ProductAttribute> attribute) {
            this.attribute = attribute;
        }

        public void setCommitment(String commitment) {
            this.commitment = commitment;
        }

        public void setPACKAGEAMOUNT(String pACKAGEAMOUNT) {
            this.pACKAGEAMOUNT = pACKAGEAMOUNT;
        }

        public void setPACKAGECODE(String pACKAGECODE) {
            this.pACKAGECODE = pACKAGECODE;
        }

        public void setPACKAGEDEPOSIT(String pACKAGEDEPOSIT) {
            this.pACKAGEDEPOSIT = pACKAGEDEPOSIT;
        }

        public void setPACKAGENAME(String pACKAGENAME) {
            this.pACKAGENAME = pACKAGENAME;
        }

        public void setPACKAGETAX(String pACKAGETAX) {
            this.pACKAGETAX = pACKAGETAX;
        }

        public void setPACKAGETOTALAMOUNT(String pACKAGETOTALAMOUNT) {
            this.pACKAGETOTALAMOUNT = pACKAGETOTALAMOUNT;
        }

        public void setPROM_FLAG(String PROM_FLAG) {
            this.PROM_FLAG = PROM_FLAG;
        }

        public void setShort_description(String short_description) {
            this.short_description = short_description;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public void setTOTAL_INITIAL(String TOTAL_INITIAL) {
            this.TOTAL_INITIAL = TOTAL_INITIAL;
        }

        /**
         * Sets the amount and returns this row so set calls can be chained. Only the six PACKAGE_
         * fields have with-methods; the other fields need their plain setters.
         */
        public Refcursor withPACKAGEAMOUNT(String pACKAGEAMOUNT) {
            this.pACKAGEAMOUNT = pACKAGEAMOUNT;
            return this;
        }

        public Refcursor withPACKAGECODE(String pACKAGECODE) {
            this.pACKAGECODE = pACKAGECODE;
            return this;
        }

        public Refcursor withPACKAGEDEPOSIT(String pACKAGEDEPOSIT) {
            this.pACKAGEDEPOSIT = pACKAGEDEPOSIT;
            return this;
        }

        public Refcursor withPACKAGENAME(String pACKAGENAME) {
            this.pACKAGENAME = pACKAGENAME;
            return this;
        }

        public Refcursor withPACKAGETAX(String pACKAGETAX) {
            this.pACKAGETAX = pACKAGETAX;
            return this;
        }

        public Refcursor withPACKAGETOTALAMOUNT(String pACKAGETOTALAMOUNT) {
            this.pACKAGETOTALAMOUNT = pACKAGETOTALAMOUNT;
            return this;
        }

    }
}
