/*
 * One selectable lead status with title and titleAr strings, a needRefresh value and a checked
 * flag, mapped from JSON keys.
 */
package app.model;

import json.JsonKey;

public class LeadStatusOption {
    @JsonKey("lead_status_id")
    private String leadStatusId;
    /**
     * Integer wrapper, so it stays null when unset, and unboxing it then throws
     * NullPointerException.
     */
    @JsonKey("needRefresh")
    private Integer needRefresh;
    @JsonKey("title")
    private String title;
    @JsonKey("title_ar")
    private String titleAr;
    /**
     * Starts false until setChecked, or a value under the isChecked JSON key, sets it; the setter
     * name drops the is prefix that the getter keeps.
     */
    @JsonKey("isChecked")
    private boolean isChecked=false;

    public String getLeadStatusId() {
        return leadStatusId;
    }

    public void setLeadStatusId(String leadStatusId) {
        this.leadStatusId = leadStatusId;
    }

    public Integer getNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(Integer needRefresh) {
        this.needRefresh = needRefresh;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
