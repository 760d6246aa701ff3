/*
 * Holds a count, a statusCode and a success flag from a JSON response. They are boxed Integer and
 * Boolean, so each can be null, and unboxing a null one, as in if (getSuccess()), throws
 * NullPointerException.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;

import java.io.Serializable;

public class GeneralACMModel implements Serializable {


    @JsonKey("count")
    private Integer count;

    @JsonKey("statusCode")
    private Integer statusCode;

    @JsonKey("success")
    private Boolean success;

        public Integer getCount() {
            return count;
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

         public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

         public void setSuccess(Boolean success) {
        this.success = success;
    }
}
