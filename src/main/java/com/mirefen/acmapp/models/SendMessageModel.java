/*
 * Models a reply to a send request with a count, a boolean data value, a status code and a success
 * flag, parsed by Gson.
 */
package com.mirefen.acmapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendMessageModel implements Serializable {

    /**
     * Wrapper types let a missing key stay null; unboxing a null getter result into int or boolean
     * throws NullPointerException, so callers check for null first.
     */
    @SerializedName("count")
    private Integer count;
    @SerializedName("data")
    private Boolean data;
    @SerializedName("statusCode")
    private Integer statusCode;
    @SerializedName("success")
    private Boolean success;

    public Integer getCount() {
        return count;
    }

    public Boolean getData() {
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

    public void setData(Boolean data) {
        this.data = data;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
