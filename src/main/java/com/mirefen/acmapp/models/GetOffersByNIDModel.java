/*
 * Holds a parsed offers reply: an error code and description plus a list of offer rows, where each
 * nested Refcursor row carries identity, package pricing, fee-type, promotion and device fields.
 * The @JsonKey on each field names the key it is tied to, while the Java names use camelCase.
 * Renaming a field therefore leaves its key unchanged, but editing the annotation changes it.
 * Every row value is a String, so numeric parts such as amounts or FREE_MONTHS reach callers
 * unparsed. Plain getters and setters are the only way data goes in and out, with no validation,
 * defaulting or computation.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;
import java.io.Serializable;
import java.util.List;

/**
 * Like its nested rows, this class is Serializable, so a whole reply with its list can be written
 * with Java serialization. No serialVersionUID is declared, so changing the fields alters the
 * derived one.
 */
public class GetOffersByNIDModel implements Serializable {
    @JsonKey("Refcursor")
    private List<Refcursor> refcursor = null;
    @JsonKey("ERROR_CODE")
    private String errorCode;
    @JsonKey("ERROR_DESC")
    private String errorDesc;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public List<Refcursor> getRefcursor() {
        return refcursor;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setRefcursor(List<Refcursor> refcursor) {
        this.refcursor = refcursor;
    }
    /**
     * A non-static inner class, so each row keeps a reference to its GetOffersByNIDModel. Outside
     * code builds rows with outer.new Refcursor(), and serializing a row also writes the outer
     * reply.
     */
    public class Refcursor implements Serializable{

        @JsonKey("MSISDN")
        private String msisdn;
        @JsonKey("PACKAGE_CODE")
        private String packageCode;
        @JsonKey("PACKAGE_NAME")
        private String packageName;
        @JsonKey("PACKAGE_DESC")
        private String packageDesc;
        /**
         * PACKAGE_AMOUNT, PACKAGE_TAX, PACKAGE_DEPOSIT and PACKAGE_TOTAL_AMOUNT are independent
         * strings, and nothing ties the total to the other three. A caller that needs a figure
         * must parse it, for example Double.parseDouble("12.5"), and handle null or non-numeric
         * text.
         */
        @JsonKey("PACKAGE_AMOUNT")
        private String packageAmount;
        @JsonKey("PACKAGE_TAX")
        private String packageTax;
        @JsonKey("PACKAGE_DEPOSIT")
        private String packageDeposit;
        @JsonKey("PACKAGE_TOTAL_AMOUNT")
        private String packageTotalAmount;
        @JsonKey("EXTENDER")
        private String extender;
        @JsonKey("commitment")
        private String commitment;
        @JsonKey("speed")
        private String speed;
        @JsonKey("short_description")
        private String short_description;
        @JsonKey("TOTAL_INITIAL")
        private String totalInitial;
        /**
         * Held as text, so checking for a number of free months needs a parse of the string first.
         * Null means the value was never set.
         */
        @JsonKey("FREE_MONTHS")
        private String freeMonths;
        @JsonKey("WITH_DEVICE")
        private String withDevice;
        @JsonKey("PROMO_TYPE")
        private String promoType;
        @JsonKey("DEPOSIT_FEES_TYPE")
        private String depositFeesType;
        @JsonKey("CONN_FEES_TYPE")
        private String connFeesType;
        @JsonKey("INITIAL_AMOUNT")
        private String initialAmount;
        @JsonKey("INITIAL_TAX")
        private String initialTax;
        @JsonKey("PROM_FLAG")
        private String promFlag;
        @JsonKey("PACKAGE_TYPE")
        private String packageType;

        public String getCommitment() {
            return commitment;
        }

        public String getConnFeesType() {
            return connFeesType;
        }

        public String getDepositFeesType() {
            return depositFeesType;
        }

        public String getExtender() {
            return extender;
        }

        public String getFreeMonths() {
            return freeMonths;
        }

        public String getInitialAmount() {
            return initialAmount;
        }

        public String getInitialTax() {
            return initialTax;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public String getPackageAmount() {
            return packageAmount;
        }

        public String getPackageCode() {
            return packageCode;
        }

        public String getPackageDeposit() {
            return packageDeposit;
        }

        public String getPackageDesc() {
            return packageDesc;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPackageTax() {
            return packageTax;
        }

        public String getPackageTotalAmount() {
            return packageTotalAmount;
        }

        public String getPackageType() {
            return packageType;
        }

        public String getPromFlag() {
            return promFlag;
        }

        public String getPromoType() {
            return promoType;
        }

        public String getShort_description() {
            return short_description;
        }

        public String getSpeed() {
            return speed;
        }

        public String getTotalInitial() {
            return totalInitial;
        }

        public String getWithDevice() {
            return withDevice;
        }

        public void setCommitment(String commitment) {
            this.commitment = commitment;
        }

        public void setConnFeesType(String connFeesType) {
            this.connFeesType = connFeesType;
        }

        public void setDepositFeesType(String depositFeesType) {
            this.depositFeesType = depositFeesType;
        }

        public void setExtender(String extender) {
            this.extender = extender;
        }

        public void setFreeMonths(String freeMonths) {
            this.freeMonths = freeMonths;
        }

        public void setInitialAmount(String initialAmount) {
            this.initialAmount = initialAmount;
        }

        public void setInitialTax(String initialTax) {
            this.initialTax = initialTax;
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public void setPackageAmount(String packageAmount) {
            this.packageAmount = packageAmount;
        }

        public void setPackageCode(String packageCode) {
            this.packageCode = packageCode;
        }

        public void setPackageDeposit(String packageDeposit) {
            this.packageDeposit = packageDeposit;
        }

        public void setPackageDesc(String packageDesc) {
            this.packageDesc = packageDesc;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackageTax(String packageTax) {
            this.packageTax = packageTax;
        }

        public void setPackageTotalAmount(String packageTotalAmount) {
            this.packageTotalAmount = packageTotalAmount;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public void setPromFlag(String promFlag) {
            this.promFlag = promFlag;
        }

        public void setPromoType(String promoType) {
            this.promoType = promoType;
        }

        public void setShort_description(String short_description) {
            this.short_description = short_description;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public void setTotalInitial(String totalInitial) {
            this.totalInitial = totalInitial;
        }

        public void setWithDevice(String withDevice) {
            this.withDevice = withDevice;
        }

        /**
         * Reads mfType, which is declared at the end of the class. Java fields are visible
         * throughout the class body wherever they are declared, so that placement has no effect.
         */
        public String getMfType() {
            return mfType;
        }

        public void setMfType(String mfType) {
            this.mfType = mfType;
        }

        /**
         * Tied to MF_TYPE through its annotation like the other fields, and null until setMfType
         * is called.
         */
        @JsonKey("MF_TYPE")
        private String mfType;
    }

}
