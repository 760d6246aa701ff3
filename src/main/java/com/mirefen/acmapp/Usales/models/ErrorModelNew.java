/*
 * Carries an error reply mapped from JSON through the JsonKey annotations: a count, a status code,
 * a success flag and a list of items, each with a field name and a message. The static
 * firstMessage takes any decoded answer and returns the first item's message, or the caller's
 * fallback when the answer is another type or has no items.
 */
package com.mirefen.acmapp.Usales.models;

import json.JsonKey;

import java.io.Serializable;
import java.util.List;

public class ErrorModelNew implements Serializable {
    @JsonKey("count")
    private Integer count;
    @JsonKey("statusCode")
    private Integer statusCode;
    @JsonKey("success")
    private Boolean success;

    @JsonKey("data")
    private List<ErrorItem> data = null;

    public Integer getCount() {
        return count;
    }

    /** The first error's message when the answer is an ErrorModelNew that has one, else the fallback. */
    public static String firstMessage(Object answer, String fallback) {
        // A null answer fails instanceof and gets the fallback. The null check must stay ahead of
        // isEmpty and get(0). The result can still be null when the first item has no message.
        if (answer instanceof ErrorModelNew && ((ErrorModelNew) answer).getData() != null && !((ErrorModelNew) answer).getData().isEmpty()) {
            return ((ErrorModelNew) answer).getData().get(0).getMessage();
        }
        return fallback;
    }

    public List<ErrorItem> getData() {
        return data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setData(List<ErrorItem> data) {
        this.data = data;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public class ErrorItem implements Serializable {
        @JsonKey("field")
        private String fieldName;
        @JsonKey("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
