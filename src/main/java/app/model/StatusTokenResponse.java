/*
 * Envelope mapped from count, data, statusCode and success keys. Its payload is a TokenStatus that
 * pairs a status flag with a token string.
 */
package app.model;

import json.JsonKey;

public class StatusTokenResponse {
    /**
     * This is a non-static inner class, so each TokenStatus needs an enclosing StatusTokenResponse
     * instance.
     */
    public class TokenStatus {
        /**
         * This is a primitive boolean, so it reads false until set, while the boxed outer success
         * field reads null.
         */
        @JsonKey("status")
        private boolean status;

        @JsonKey("token")
        private String token;

        /**
         * The getter is named getIsStatus, so callers must use that exact name.
         */
        public boolean getIsStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
    @JsonKey("count")
    private Integer count;

    @JsonKey("data")
    private TokenStatus data;

    @JsonKey("statusCode")
    private Integer statusCode;

    @JsonKey("success")
    private Boolean success;

    public Integer getCount() {
        return count;
    }

    public TokenStatus getData() {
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

    public void setData(TokenStatus data) {
        this.data = data;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
