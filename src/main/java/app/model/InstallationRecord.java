/*
 * Flat record of thirteen public string fields mapped from upper-case JSON keys, with a getter and
 * setter for each. It implements java.io.Serializable, and every field is a String, which is
 * itself serializable, so whole instances can pass through Java serialization. Because the fields
 * are public, direct writes bypass the setters, and nothing here validates or converts any value.
 */
package app.model;

import json.JsonKey;

public class InstallationRecord implements java.io.Serializable {
    /**
     * Stored as the raw string; no code here turns it into a boolean.
     */
    @JsonKey("ALLOW_SUBSIDY")
    public String allowSubsidy;
    @JsonKey("AREA_NAME")
    public String areaName;
    @JsonKey("CUSTOMER_NAME")
    public String customerName;
    /**
     * An amount held as a string, so sums or comparisons need parsing first.
     */
    @JsonKey("DEPOSIT_AMT")
    public String depositAmt;
    /**
     * fullDate, installDate and shortDate are all strings in whatever format the payload uses, and
     * nothing here parses or relates them.
     */
    @JsonKey("FULL_DATE")
    public String fullDate;
    @JsonKey("INSTALL_DATE")
    public String installDate;
    /**
     * The key MSISDN maps to the field msIsdn, and the accessors getMsIsdn and setMsIsdn follow
     * the field name, not the key.
     */
    @JsonKey("MSISDN")
    public String msIsdn;
    @JsonKey("PKG_CODE")
    public String pkgCode;
    @JsonKey("PKG_NAME")
    public String pkgName;
    @JsonKey("REF_ID")
    public String refId;
    @JsonKey("SHORT_DATE")
    public String shortDate;
    /**
     * status and statusReason are separate keys, and nothing here keeps them consistent with each
     * other.
     */
    @JsonKey("STATUS")
    public String status;
    @JsonKey("STATUS_REASON")
    public String statusReason;

    public String getAllowSubsidy() {
        return allowSubsidy;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDepositAmt() {
        return depositAmt;
    }

    public String getFullDate() {
        return fullDate;
    }

    public String getInstallDate() {
        return installDate;
    }

    public String getMsIsdn() {
        return msIsdn;
    }

    public String getPkgCode() {
        return pkgCode;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getRefId() {
        return refId;
    }

    public String getShortDate() {
        return shortDate;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setAllowSubsidy(String allowSubsidy) {
        this.allowSubsidy = allowSubsidy;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDepositAmt(String depositAmt) {
        this.depositAmt = depositAmt;
    }

    public void setFullDate(String fullDate) {
        this.fullDate = fullDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public void setMsIsdn(String msIsdn) {
        this.msIsdn = msIsdn;
    }

    public void setPkgCode(String pkgCode) {
        this.pkgCode = pkgCode;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setShortDate(String shortDate) {
        this.shortDate = shortDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }
}
