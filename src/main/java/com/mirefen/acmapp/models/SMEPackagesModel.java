/*
 * Wraps one response that carries an error code, an error description and the list of SMEPackage
 * entries, all filled by Gson from the annotated keys.
 */
package com.mirefen.acmapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SMEPackagesModel implements Serializable {

    @SerializedName("ERROR_CODE")
    private String errorCode;

    @SerializedName("ERROR_DESC")
    private String errorDesc;

    /**
     * The list is null when the key is missing, so callers check it before iterating; the getter
     * hands back this same list, so changes made through it show up in the model.
     */
    @SerializedName("SME_Packages")
    private List<SMEPackage> sMEPackages;

    private final static long serialVersionUID = -1257840106271337988L;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public List<SMEPackage> getSMEPackages() {
        return sMEPackages;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setSMEPackages(List<SMEPackage> sMEPackages) {
        this.sMEPackages = sMEPackages;
    }

}
