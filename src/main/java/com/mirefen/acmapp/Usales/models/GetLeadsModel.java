/*
 * Holds one lead record mapped from JSON: each field carries a JsonKey naming its key in the
 * payload, and plain getters and setters expose it. Every value is a String except msisdn_seen,
 * which is an Integer, so dates, ids and proirty arrive and stay as the server's raw text. Because
 * the class is Serializable, a whole record can be written by Java serialization, for example into
 * an Intent extra.
 */
package com.mirefen.acmapp.Usales.models;

import json.JsonKey;

import java.io.Serializable;

public class GetLeadsModel implements Serializable {
    /**
     * The JsonKey string, not the Java name, ties a field to the payload: areaCode reads
     * area_code. Renaming a field or accessor is harmless, but editing a key string breaks the
     * mapping for that value.
     */
    @JsonKey("area_code")
    private String areaCode;
    @JsonKey("area_name")
    private String areaName;
    /**
     * assign_date, batch_date, start_date, created_at and updated_at are kept as unparsed strings.
     * No format is checked, so comparing or sorting them compares text.
     */
    @JsonKey("assign_date")
    private String assignDate;
    @JsonKey("assign_lead")
    private String assignLead;
    @JsonKey("batch_date")
    private String batchDate;
    @JsonKey("batch_id")
    private String batchId;
    @JsonKey("copy_feature_number")
    private String copyFeatureNumber;
    @JsonKey("created_at")
    private String createdAt;
    @JsonKey("cusomer_name")
    private String cusomerName;
    @JsonKey("governorate")
    private String governorate;
    @JsonKey("lead_id")
    private String leadId;
    /**
     * msisdn and msisdn_seen are separate keys, and the second is the only numeric field in the
     * record.
     */
    @JsonKey("msisdn")
    private String msisdn;
    /**
     * This is a boxed Integer, so a missing value stays null. Reading it into an int unboxes it
     * and throws NullPointerException when it is null.
     */
    @JsonKey("msisdn_seen")
    private Integer msisdn_seen;
    @JsonKey("package_id")
    private String packageId;
    @JsonKey("package_name")
    private String packageName;
    @JsonKey("polygn_code")
    private String polygnCode;
    /**
     * proirty is held as a String, so any ordering by it is textual: "10" sorts before "9".
     */
    @JsonKey("proirty")
    private String proirty;
    @JsonKey("stage_id")
    private String stageId;
    @JsonKey("stage_status_id")
    private String stageStatusId;
    @JsonKey("start_date")
    private String startDate;
    @JsonKey("status")
    private String status;
    @JsonKey("updated_at")
    private String updatedAt;

    /**
     * Getters return the stored reference with no defaulting, so any key the payload lacked reads
     * back as null.
     */
    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAssignDate() {
        return assignDate;
    }

    public String getAssignLead() {
        return assignLead;
    }

    public String getBatchDate() {
        return batchDate;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getCopyFeatureNumber() {
        return copyFeatureNumber;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCusomerName() {
        return cusomerName;
    }

    public String getGovernorate() {
        return governorate;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public Integer getMsisdn_seen() {
        return msisdn_seen;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPolygnCode() {
        return polygnCode;
    }

    public String getProirty() {
        return proirty;
    }

    public String getStageId() {
        return stageId;
    }

    public String getStageStatusId() {
        return stageStatusId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Setters store the argument as given, with no validation, trimming or null check, and each
     * touches only the field it writes.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public void setAssignLead(String assignLead) {
        this.assignLead = assignLead;
    }

    public void setBatchDate(String batchDate) {
        this.batchDate = batchDate;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setCopyFeatureNumber(String copyFeatureNumber) {
        this.copyFeatureNumber = copyFeatureNumber;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCusomerName(String cusomerName) {
        this.cusomerName = cusomerName;
    }

    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setMsisdn_seen(Integer msisdn_seen) {
        this.msisdn_seen = msisdn_seen;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPolygnCode(String polygnCode) {
        this.polygnCode = polygnCode;
    }

    public void setProirty(String proirty) {
        this.proirty = proirty;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setStageStatusId(String stageStatusId) {
        this.stageStatusId = stageStatusId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
