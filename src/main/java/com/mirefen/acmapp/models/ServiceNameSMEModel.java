package com.mirefen.acmapp.models;

import json.JsonKey;

import java.util.List;

/** The service names of one SME service type: {ERROR_CODE, ERROR_DESC, Refcursor: [{MEANING, DESCRIPTION}]; the names shown are the descriptions}. */
public class ServiceNameSMEModel {

    /** One service name. */
    public static class ServiceName {
        @JsonKey("DESCRIPTION")
        private String description;

        public String getDescription() {
            return description;
        }
    }

    @JsonKey("ERROR_CODE")
    private String errorCode;
    @JsonKey("ERROR_DESC")
    private String errorDesc;
    @JsonKey("Refcursor")
    private List<ServiceName> refcursor;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public List<ServiceName> getRefcursor() {
        return refcursor;
    }
}
