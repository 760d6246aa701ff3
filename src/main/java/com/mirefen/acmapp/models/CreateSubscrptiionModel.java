/*
 * Maps a subscription-creation response: the MSISDN, SUBSCRIBER_ID, ERROR_CODE and ERROR_DESC, all
 * as Strings. Accessor names follow the odd field casing, for example geteRRORCODE for ERROR_CODE.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;

import java.io.Serializable;

public class CreateSubscrptiionModel implements Serializable {


    @JsonKey("MSISDN")
    private String MSISDN;

    @JsonKey("ERROR_CODE")
    private String eRRORCODE;

    /**
     * Has a getter but no setter, so code outside the class can only read this value.
     */
    @JsonKey("SUBSCRIBER_ID")
    private String subscriberID;


    @JsonKey("ERROR_DESC")
    private String eRRORDESC;

    public String getMSISDN() {
        return MSISDN;
    }

    public String getSubscriberID() {
        return subscriberID;
    }

    public String geteRRORCODE() {
        return eRRORCODE;
    }

    public String geteRRORDESC() {
        return eRRORDESC;
    }

    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public void seteRRORCODE(String eRRORCODE) {
        this.eRRORCODE = eRRORCODE;
    }

    public void seteRRORDESC(String eRRORDESC) {
        this.eRRORDESC = eRRORDESC;
    }
}
