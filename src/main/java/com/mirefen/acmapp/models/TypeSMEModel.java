/*
 * Holds an error code, an error description and a list of TypeSMEEntry items, each a pair of
 * meaning and description strings, every field tagged with the key its @JsonKey annotation names.
 */
package com.mirefen.acmapp.models;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

public class TypeSMEModel implements Serializable
{

    @JsonKey("ERROR_CODE")
    private String errorCode;
    @JsonKey("ERROR_DESC")
    private String errorDesc;
    /**
     * Null until set, so a caller iterating the list must check for null first.
     */
    @JsonKey("Refcursor")
    private List<TypeSMEEntry> refcursor = null;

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

    public List<TypeSMEEntry> getRefcursor()
    {
        return refcursor;
    }

    public void setRefcursor( List<TypeSMEEntry> refcursor )
    {
        this.refcursor = refcursor;
    }

    /**
     * A non-static inner class, so every TypeSMEEntry is tied to an enclosing TypeSMEModel
     * instance and is created as outer.new TypeSMEEntry(); it cannot be built on its own.
     */
    public class TypeSMEEntry implements Serializable
    {
        /**
         * Both strings are null until their setters run.
         */
        @JsonKey("MEANING")
        private String meaning;
        @JsonKey("DESCRIPTION")
        private String description;

        public String getMeaning()
        {
            return meaning;
        }

        public void setMeaning( String meaning )
        {
            this.meaning = meaning;
        }

        public String getDescription()
        {
            return description;
        }

        public void setDescription( String description )
        {
            this.description = description;
        }
    }
}
