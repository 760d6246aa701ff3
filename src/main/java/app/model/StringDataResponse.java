/*
 * Envelope mapped from count, data, statusCode and success keys, where both the payload and the
 * status code are plain strings.
 */
package app.model;

import json.JsonKey;

public class StringDataResponse {

    @JsonKey("count")
    private Integer count;

    @JsonKey("data")
    private String data;

    /**
     * This is a String here, unlike the Integer statusCode in DataResponse and StatusResponse, so
     * a numeric comparison needs the value parsed first.
     */
    @JsonKey("statusCode")
    private String statusCode;

    @JsonKey("success")
    private Boolean success;

    public Integer getCount() {
        return count;
    }

    public String getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
