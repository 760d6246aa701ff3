/*
 * Response envelope mapped from count, data, statusCode and success keys. Its data payload is a
 * ServerInfo that carries an enabled flag and a server version.
 */
package app.model;

import json.JsonKey;

public class ServerInfoResponse {

    /**
     * This is a non-static inner class, so an instance can only be built through an enclosing
     * ServerInfoResponse.
     */
    public class ServerInfo {
        /**
         * The enabled flag is kept as text rather than a boolean, so callers must compare its
         * string value.
         */
        @JsonKey("isEnabled")
        private String isEnabled;

        @JsonKey("serverVersion")
        private String serverVersion;

        public String getIsEnabled() {
            return isEnabled;
        }

        public String getServerVersion() {
            return serverVersion;
        }

        public void setIsEnabled(String isEnabled) {
            this.isEnabled = isEnabled;
        }

        public void setServerVersion(String serverVersion) {
            this.serverVersion = serverVersion;
        }
    }
    /**
     * Boxed envelope fields stay null until they are set.
     */
    @JsonKey("count")
    private Integer count;

    @JsonKey("data")
    private ServerInfo data;

    @JsonKey("statusCode")
    private Integer statusCode;

    @JsonKey("success")
    private Boolean success;

    public Integer getCount() {
        return count;
    }

    public ServerInfo getData() {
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

    public void setData(ServerInfo data) {
        this.data = data;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
