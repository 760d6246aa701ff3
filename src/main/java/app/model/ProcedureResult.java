/*
 * Carries a result made of a list of AccountRecord rows under the "Refcursor" key plus an error
 * code and an error description, each bound to its upper-case external key by JsonKey. The list
 * and both error strings are set and read independently, with no check tying an error code to an
 * empty or missing list.
 */
package app.model;

import json.JsonKey;
import java.util.List;

public  class ProcedureResult {

    /**
     * Starts out null, not as an empty list, so getRefcursor returns null until setRefcursor runs,
     * and callers must check before iterating.
     */
    @JsonKey("Refcursor")
    private List<AccountRecord> refcursor = null;

    /**
     * Kept as text rather than a number, so error codes are compared as strings.
     */
    @JsonKey("ERROR_CODE")
    private String eRRORCODE;
    
    @JsonKey("ERROR_DESC")
    private String eRRORDESC;

    /**
     * 
     * @return
     *     The refcursor
     */
    public List<AccountRecord> getRefcursor() {
        // Returns the stored list itself, so adding or removing rows through the returned list
        // changes this object's contents.
        return refcursor;
    }

    /**
     * 
     * @return
     *     The eRRORCODE
     */
    public String geteRRORCODE() {
        return eRRORCODE;
    }

    /**
     * 
     * @return
     *     The eRRORDESC
     */
    public String geteRRORDESC() {
        return eRRORDESC;
    }

    /**
     * 
     * @param refcursor
     *     The Refcursor
     */
    public void setRefcursor(List<AccountRecord> refcursor) {
        this.refcursor = refcursor;
    }

    /**
     * 
     * @param eRRORCODE
     *     The ERROR_CODE
     */
    public void seteRRORCODE(String eRRORCODE) {
        this.eRRORCODE = eRRORCODE;
    }

    /**
     * 
     * @param eRRORDESC
     *     The ERROR_DESC
     */
    public void seteRRORDESC(String eRRORDESC) {
        this.eRRORDESC = eRRORDESC;
    }

   

/**
 * Nested as a non-static inner class of ProcedureResult, so constructing each row needs an
 * enclosing ProcedureResult instance.
 */
public  class AccountRecord {

    @JsonKey("ACCOUNT_ID")
    private String aCCOUNTID;
    /**
     * The balance is held as a String, so arithmetic needs parsing first; for example, "12.50"
     * becomes a number only after conversion.
     */
    @JsonKey("BALANCE")
    private String bALANCE;
    @JsonKey("STATUS")
    private String sTATUS;

    /**
     * 
     * @return
     *     The aCCOUNTID
     */
    public String getACCOUNTID() {
        return aCCOUNTID;
    }

    /**
     * 
     * @return
     *     The bALANCE
     */
    public String getBALANCE() {
        return bALANCE;
    }

    /**
     * 
     * @return
     *     The sTATUS
     */
    public String getSTATUS() {
        return sTATUS;
    }

    /**
     * 
     * @param aCCOUNTID
     *     The ACCOUNT_ID
     */
    public void setACCOUNTID(String aCCOUNTID) {
        this.aCCOUNTID = aCCOUNTID;
    }

    /**
     * 
     * @param bALANCE
     *     The BALANCE
     */
    public void setBALANCE(String bALANCE) {
        this.bALANCE = bALANCE;
    }

    /**
     * 
     * @param sTATUS
     *     The STATUS
     */
    public void setSTATUS(String sTATUS) {
        this.sTATUS = sTATUS;
    }

    /**
     * Assigns the field and returns this same row, so calls chain and no copy is made.
     */
    public AccountRecord withACCOUNTID(String aCCOUNTID) {
        this.aCCOUNTID = aCCOUNTID;
        return this;
    }

    public AccountRecord withBALANCE(String bALANCE) {
        this.bALANCE = bALANCE;
        return this;
    }

    public AccountRecord withSTATUS(String sTATUS) {
        this.sTATUS = sTATUS;
        return this;
    }

}


}
