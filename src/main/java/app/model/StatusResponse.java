/*
 * Status-only envelope mapped from count, statusCode and success keys, with no data payload.
 */
package app.model;

import json.JsonKey;

public class StatusResponse {

    /**
     * Boxed fields stay null until set, and unboxing a null into an int or boolean throws
     * NullPointerException.
     */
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
