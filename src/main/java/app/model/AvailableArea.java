/*
 * Area record mapped from AREA_CODE and AREA_NAME keys, plus a local isShow flag that no key is
 * bound to. Equality and hashing use only the code and the name.
 */
package app.model;

import json.JsonKey;

import java.util.Objects;

public class AvailableArea {

    @JsonKey("AREA_CODE")
    public long AREA_CODE;

    @JsonKey("AREA_NAME")
    public String AREA_NAME;

    public boolean isShow = false;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return  true;
        }

        // The classes must match exactly, so an instance of a subclass never equals an
        // AvailableArea.
        if(null == obj || AvailableArea.class != obj.getClass()) {
            return false;
        }

        // isShow is left out, so two areas with code 5 and name North are equal even if only one
        // of them is shown.
        AvailableArea availableArea = (AvailableArea) obj;
        return this.AREA_CODE == availableArea.AREA_CODE &&
                Objects.equals(this.AREA_NAME, availableArea.AREA_NAME);
    }

    public long getAREA_CODE() {
        return AREA_CODE;
    }

    public String getAREA_NAME() {
        return AREA_NAME;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal areas get equal hashes.
        return Objects.hash(AREA_CODE, AREA_NAME);
    }

    public boolean isShow() {
        return isShow;
    }

    public void setAREA_CODE(long AREA_CODE) {
        this.AREA_CODE = AREA_CODE;
    }

    public void setAREA_NAME(String AREA_NAME) {
        this.AREA_NAME = AREA_NAME;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public String toString() {
        return "AvilableAreaResponse [AREA_CODE=" + AREA_CODE + ", AREA_NAME=" + AREA_NAME + "]";
    }
}
