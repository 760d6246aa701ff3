package com.mirefen.acmapp.models;

import java.util.List;

import json.JsonKey;

/**
 * Holds the same error fields plus Refcursor list as the other responses. It does not implement
 * Serializable, so it cannot go through Java serialization itself.
 */
public class OffersResponseModel
{

    @JsonKey("ERROR_CODE")
    private String errorCode;
    @JsonKey("ERROR_DESC")
    private String errorDesc;
    /**
     * Null until set, not an empty list, so check before iterating.
     */
    @JsonKey("Refcursor")
    private List<GetOffersByNIDModel.Refcursor> refcursor = null;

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

    public List<GetOffersByNIDModel.Refcursor> getRefcursor()
    {
        return refcursor;
    }

    public void setRefcursor( List<GetOffersByNIDModel.Refcursor> refcursor )
    {
        this.refcursor = refcursor;
    }

}
