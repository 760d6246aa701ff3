/*
 * Holds an error code, an error description and a block of HTML details, each tagged with the key
 * its @JsonKey annotation names.
 */
package com.mirefen.acmapp.models;

import java.io.Serializable;

import json.JsonKey;

public class WFDetailsModel implements Serializable
{
    @JsonKey("ERROR_CODE")
    private String errorCode;
    @JsonKey("ERROR_DESC")
    private String errorDesc;
    /**
     * Stored as the raw string given, with no escaping or checking here.
     */
    @JsonKey("HTML_DETAILS")
    private String htmlDetails;

    public String getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode( String errorCode )
    {
        this.errorCode = errorCode;
    }

    public String getErrorDesc()
    {
        return errorDesc;
    }

    public void setErrorDesc( String errorDesc )
    {
        this.errorDesc = errorDesc;
    }

    public String getHtmlDetails()
    {
        return htmlDetails;
    }

    public void setHtmlDetails( String htmlDetails )
    {
        this.htmlDetails = htmlDetails;
    }

}
