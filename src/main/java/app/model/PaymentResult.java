/*
 * Payment outcome mapped from PAYMENT_ID, ERROR_CODE and ERROR_DESC keys into three string fields.
 */
package app.model;

import json.JsonKey;

public class PaymentResult {

    @JsonKey("PAYMENT_ID")
    private String PAYMENT_ID;

    /**
     * Accessors follow the field spelling, as in geteRRORCODE and geteRRORDESC, so callers must
     * use those exact names.
     */
    @JsonKey("ERROR_CODE")
    private String eRRORCODE;

    @JsonKey("ERROR_DESC")
    private String eRRORDESC;

    public String getPAYMENT_ID() {
        return PAYMENT_ID;
    }

    public String geteRRORCODE() {
        return eRRORCODE;
    }

    public String geteRRORDESC() {
        return eRRORDESC;
    }

    public void setPAYMENT_ID(String PAYMENT_ID) {
        this.PAYMENT_ID = PAYMENT_ID;
    }

    public void seteRRORCODE(String eRRORCODE) {
        this.eRRORCODE = eRRORCODE;
    }

    public void seteRRORDESC(String eRRORDESC) {
        this.eRRORDESC = eRRORDESC;
    }
}
