/*
 * Holds one appointment entry parsed from JSON, with Status and Value kept as untyped Object, so
 * callers must check and cast whatever type arrives.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;

import java.io.Serializable;

public class ApointmentListModel implements Serializable {

    @JsonKey("Status")
    private Object Status;

    @JsonKey("Value")
    private Object Value;

    public Object getStatus() {
        return Status;
    }

    public Object getValue() {
        return Value;
    }

    public void setStatus(Object status) {
        Status = status;
    }

    public void setValue(Object value) {
        Value = value;
    }
}
