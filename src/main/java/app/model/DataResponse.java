/*
 * Response envelope mapped from count, data, statusCode and success keys, with the payload held as
 * a ResponseData.
 */
package app.model;

import json.JsonKey;

public class DataResponse {

    /**
     * Boxed fields stay null until set, and unboxing a null into an int or boolean throws
     * NullPointerException.
     */
    @JsonKey("count")
    private Integer count;

    @JsonKey("data")
    private ResponseData data;

    @JsonKey("statusCode")
    private Integer statusCode;

    @JsonKey("success")
    private Boolean success;

    public Integer getCount() {
        return count;
    }

    public ResponseData getData() {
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

    public void setData(ResponseData data) {
        this.data = data;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
