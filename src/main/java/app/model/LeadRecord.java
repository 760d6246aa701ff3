/*
 * Flat record of a lead, with 23 private string fields mapped from snake_case JSON keys and a
 * getter and setter for each. Every value, including ids, dates and proirty, stays a string
 * exactly as received, so any numeric or date handling happens in callers. Each @JsonKey string
 * must match its payload key exactly, and the Java names here follow those keys, spelling
 * included.
 */
package app.model;

import json.JsonKey;

public class LeadRecord {
    /**
     * This field and msisdn_seen keep the snake_case form of their keys as Java names, so their
     * accessors read getAlternative_mob_number and getMsisdn_seen.
     */
    @JsonKey("alternative_mob_number")
    private String alternative_mob_number;
    /**
     * areaCode and areaName arrive as separate strings, and nothing here checks that they refer to
     * the same area.
     */
    @JsonKey("area_code")
    private String areaCode;
    @JsonKey("area_name")
    private String areaName;
    @JsonKey("assign_date")
    private String assignDate;
    /**
     * assignLead and assignDate are independent strings, and no code here requires a date when a
     * lead value is present.
     */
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
    /**
     * The Java name and accessors follow the key cusomer_name letter for letter; it is the key
     * string that has to match the payload.
     */
    @JsonKey("cusomer_name")
    private String cusomerName;
    @JsonKey("governorate")
    private String governorate;
    @JsonKey("lead_id")
    private String leadId;
    /**
     * msisdn and msisdn_seen are separate keys holding separate strings.
     */
    @JsonKey("msisdn")
    private String msisdn;
    @JsonKey("msisdn_seen")
    private String msisdn_seen;
    @JsonKey("package_id")
    private String packageId;
    @JsonKey("package_name")
    private String packageName;
    @JsonKey("polygn_code")
    private String polygnCode;
    /**
     * polygnCode and proirty follow their keys polygn_code and proirty as written. proirty is held
     * as a string, so sorting on it compares text, and if the values are digits, 10 sorts before
     * 9.
     */
    @JsonKey("proirty")
    private String proirty;
    /**
     * stageId and stageStatusId are id strings, so comparing them needs equals, not ==.
     */
    @JsonKey("stage_id")
    private String stageId;
    @JsonKey("stage_status_id")
    private String stageStatusId;
    /**
     * startDate, createdAt and updatedAt are strings in the payload's own format, so ordering them
     * as text matches time order only if that format sorts lexically.
     */
    @JsonKey("start_date")
    private String startDate;
    @JsonKey("status")
    private String status;
    @JsonKey("updated_at")
    private String updatedAt;

    public String getAlternative_mob_number() {
        return alternative_mob_number;
    }

    public void setAlternative_mob_number(String alternative_mob_number) {
        this.alternative_mob_number = alternative_mob_number;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public String getAssignLead() {
        return assignLead;
    }

    public void setAssignLead(String assignLead) {
        this.assignLead = assignLead;
    }

    public String getBatchDate() {
        return batchDate;
    }

    public void setBatchDate(String batchDate) {
        this.batchDate = batchDate;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getCopyFeatureNumber() {
        return copyFeatureNumber;
    }

    public void setCopyFeatureNumber(String copyFeatureNumber) {
        this.copyFeatureNumber = copyFeatureNumber;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCusomerName() {
        return cusomerName;
    }

    public void setCusomerName(String cusomerName) {
        this.cusomerName = cusomerName;
    }

    public String getGovernorate() {
        return governorate;
    }

    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getMsisdn_seen() {
        return msisdn_seen;
    }

    public void setMsisdn_seen(String msisdn_seen) {
        this.msisdn_seen = msisdn_seen;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPolygnCode() {
        return polygnCode;
    }

    public void setPolygnCode(String polygnCode) {
        this.polygnCode = polygnCode;
    }

    public String getProirty() {
        return proirty;
    }

    public void setProirty(String proirty) {
        this.proirty = proirty;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getStageStatusId() {
        return stageStatusId;
    }

    public void setStageStatusId(String stageStatusId) {
        this.stageStatusId = stageStatusId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
