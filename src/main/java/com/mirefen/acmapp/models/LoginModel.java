/*
 * Holds the parsed result of a login call: user identity fields, an error code and description, a
 * long set of ALLOW_ flag strings, key strings, account details and a list of TypedCode entries.
 * Each field is tied to its key by @JsonKey. The Java names mix camelCase and upper snake case, so
 * the getter to call follows the field name, for example getAllow4G but getALLOW_SME. Flags stay
 * as raw Strings and nothing here turns them into booleans, so callers compare the text
 * themselves. Fields and accessors are interleaved, which has no effect on behavior.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;
import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the fields. Adding or removing
 * a field changes it, and older serialized copies then fail to load.
 */
public class LoginModel implements Serializable{
    @JsonKey("ERROR_DESC")
    private String errorDesc;
    @JsonKey("FULL_NAME")
    private String fullName;
    @JsonKey("USER_NAME")
    private String USER_NAME;
    @JsonKey("Refcursor")
    private List<TypedCode> refcursor = null;
    @JsonKey("ID")
    private String id;
    @JsonKey("ERROR_CODE")
    private String errorCode;
    @JsonKey("ADMIN_FLAG")
    private String adminFlag;
    @JsonKey("EMAIL")
    private String email;


    /**
     * Kept as a String, so an id such as "0042" keeps its leading zeros; parsing it to a number
     * would drop them.
     */
    @JsonKey("SHOP_ID")
    private  String shopId;
    /**
     * The ALLOW_ flags are plain Strings and are null when never set. A test written as
     * getAllow4G().equals(literal) throws NullPointerException in that case, while
     * literal.equals(getAllow4G()) simply returns false.
     */
    @JsonKey("ALLOW_4G")
    private String allow4G;
    @JsonKey("ALLOW_5G")
    private String allow5G;
    @JsonKey("ALLOW_ACM")
    private String allowAcm;
    @JsonKey("ALLOW_LEADS")
    private String allowLeads;
    @JsonKey("ALLOW_UWALLET")
    private String allowUwallet;
    @JsonKey("ALLOW_BUSINESS")
    private String allowBusiness;
    @JsonKey("ALLOW_USALE")
    private String allowUsale;
    @JsonKey("ALLOW_TRACKING")
    private String allowTracking;
    @JsonKey("ALLOW_SURVEY")
    private String allowSurvey;
    @JsonKey("ALLOW_REFERRAL")
    private String allowReferral;
    /**
     * Upper snake-case fields such as this one get accessor names like getALLOW_MIGRATION and
     * setALLOW_MIGRATION, unlike the camelCase allow fields above, so callers must use the exact
     * spelling.
     */
    @JsonKey("ALLOW_MIGRATION")
    private String ALLOW_MIGRATION;
    @JsonKey("ALLOW_SME")
    private String ALLOW_SME;
    /**
     * ENCRYPTION_KEY, ENCRYPTION_IV and REGISTRATION_KEY are stored exactly as set, as Strings. No
     * decoding or length check happens here, so any conversion to bytes is left to the caller.
     */
    @JsonKey("ENCRYPTION_KEY")
    private String ENCRYPTION_KEY;
    @JsonKey("ENCRYPTION_IV")
    private String ENCRYPTION_IV;
    @JsonKey("REGISTRATION_KEY")
    private String REGISTRATION_KEY;

    @JsonKey("WATCH_VIDEO")
    private String watchVideo;

    public String getWatchVideo() {
        return watchVideo;
    }

    public void setWatchVideo(String watchVideo) {
        this.watchVideo = watchVideo;
    }

    @JsonKey("FIRST_LOGIN")
    private String firstLogin;

    public String getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(String firstLogin) {
        this.firstLogin = firstLogin;
    }

    @JsonKey("DEALER")
    private String dealer;
    @JsonKey("NEW_OLD_AREA")
    private String newOldArea;
    @JsonKey("RESERVED_LEAD")
    private String reservedLead;

    @JsonKey("BILLING_NUMBER")
    private String billingNumber;

    public String getBillingNumber() {
        return billingNumber;
    }

    public void setBillingNumber(String billingNumber) {
        this.billingNumber = billingNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getDealer() {
        return dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public String getAllowSurvey() {
        return allowSurvey;
    }

    public void setAllowSurvey(String allowSurvey) {
        this.allowSurvey = allowSurvey;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public List<TypedCode> getRefcursor() {
        return refcursor;
    }

    /**
     * Stores the caller's list reference as is, so later edits to that list are visible through
     * getRefcursor.
     */
    public void setRefcursor(List<TypedCode> refcursor) {
        this.refcursor = refcursor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getAdminFlag() {
        return adminFlag;
    }

    public void setAdminFlag(String adminFlag) {
        this.adminFlag = adminFlag;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAllowLeads() {
        return allowLeads;
    }

    public void setAllowLeads(String allowLeads) {
        this.allowLeads = allowLeads;
    }

    public String getAllowUwallet() {
        return allowUwallet;
    }

    public void setAllowUwallet(String allowUwallet) {
        this.allowUwallet = allowUwallet;
    }

    public String getAllowBusiness() {
        return allowBusiness;
    }

    public void setAllowBusiness(String allowBusiness) {
        this.allowBusiness = allowBusiness;
    }

    public String getAllowUsale() {
        return allowUsale;
    }

    public void setAllowUsale(String allowUsale) {
        this.allowUsale = allowUsale;
    }

    public String getAllowAcm() {
        return allowAcm;
    }

    public void setAllowAcm(String allowAcm) {
        this.allowAcm = allowAcm;
    }

    public String getAllow5G() {
        return allow5G;
    }

    public void setAllow5G(String allow5G) {
        this.allow5G = allow5G;
    }

    public String getAllow4G() {
        return allow4G;
    }

    public void setAllow4G(String allow4G) {
        this.allow4G = allow4G;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getAllowTracking() {
        return allowTracking;
    }

    public void setAllowTracking(String allowTracking) {
        this.allowTracking = allowTracking;
    }

    public String getAllowReferral() {
        return allowReferral;
    }

    public void setAllowReferral(String allowReferral) {
        this.allowReferral = allowReferral;
    }

    public String getALLOW_MIGRATION() {
        return ALLOW_MIGRATION;
    }

    public void setALLOW_MIGRATION(String ALLOW_MIGRATION) {
        this.ALLOW_MIGRATION = ALLOW_MIGRATION;
    }

    public String getENCRYPTION_KEY() {
        return ENCRYPTION_KEY;
    }

    public void setENCRYPTION_KEY(String ENCRYPTION_KEY) {
        this.ENCRYPTION_KEY = ENCRYPTION_KEY;
    }

    public String getENCRYPTION_IV() {
        return ENCRYPTION_IV;
    }

    public void setENCRYPTION_IV(String ENCRYPTION_IV) {
        this.ENCRYPTION_IV = ENCRYPTION_IV;
    }

    public String getREGISTRATION_KEY() {
        return REGISTRATION_KEY;
    }

    public void setREGISTRATION_KEY(String REGISTRATION_KEY) {
        this.REGISTRATION_KEY = REGISTRATION_KEY;
    }

    public String getNewOldArea() {
        return newOldArea;
    }

    public void setNewOldArea(String newOldArea) {
        this.newOldArea = newOldArea;
    }

    public String getReservedLead() {
        return reservedLead;
    }

    public void setReservedLead(String reservedLead) {
        this.reservedLead = reservedLead;
    }

    public String getALLOW_SME() {
        return ALLOW_SME;
    }

    public void setALLOW_SME(String ALLOW_SME) {
        this.ALLOW_SME = ALLOW_SME;
    }
    /**
     * A non-static inner class holding a Name, Code and TYPE string triple. Each instance carries
     * a reference to an enclosing LoginModel, so outside code needs outer.new TypedCode(), and
     * serializing an entry also writes the whole login model.
     */
    public class TypedCode implements Serializable {

        @JsonKey("Name")
        private String name;
        @JsonKey("Code")
        private String code;
        @JsonKey("TYPE")
        private String type;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        /**
         * The setters are the only way in and do no trimming or checks, so a null or empty code is
         * kept as given.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}
