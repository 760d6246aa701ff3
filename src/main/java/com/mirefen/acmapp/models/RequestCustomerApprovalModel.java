/*
 * Holds a reply with a success flag, a status code, a count and a nested Data object carrying
 * approve and id integers, each tied to its key by @JsonKey. All values are boxed types, so any of
 * them can be null.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;
import java.io.Serializable;

public class RequestCustomerApprovalModel implements Serializable{
    @JsonKey("data")
    private Data data;
    /**
     * Boxed Boolean: if (model.getSuccess()) unboxes it and throws NullPointerException when
     * success was never set, whereas Boolean.TRUE.equals(model.getSuccess()) returns false.
     */
    @JsonKey("success")
    private Boolean success;
    @JsonKey("statusCode")
    private Integer statusCode;
    @JsonKey("count")
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public Data getData() {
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

    public void setData(Data data) {
        this.data = data;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * A non-static inner class, so a Data needs an enclosing RequestCustomerApprovalModel to be
     * created and is serialized together with it. withApprove and withId return this so calls
     * chain; for example, outer.new Data().withId(7) returns that same Data with id 7.
     */
    public class Data implements Serializable{
        @JsonKey("approve")
        private Integer approve;
        @JsonKey("id")
        private Integer id;

        public Integer getApprove() {
            return approve;
        }

        public Integer getId() {
            return id;
        }

        public void setApprove(Integer approve) {
            this.approve = approve;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Data withApprove(Integer approve) {
            this.approve = approve;
            return this;
        }

        public Data withId(Integer id) {
            this.id = id;
            return this;
        }

    }
}
