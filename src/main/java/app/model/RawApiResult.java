/*
 * Reads the same four keys as ApiResult but keeps count, data and statusCode as strings, so
 * callers parse them; for example, a statusCode of "200" needs Integer.parseInt before any numeric
 * check, while success stays a nullable Boolean.
 */
package app.model;

import json.JsonKey;

public class RawApiResult {
    @JsonKey("count")
    private String count;
    @JsonKey("data")
    private String data;
    @JsonKey("statusCode")
    private String statusCode;
    @JsonKey("success")
    private Boolean success;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
