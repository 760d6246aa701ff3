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
