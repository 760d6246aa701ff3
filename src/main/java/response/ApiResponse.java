package response;

import json.JsonKey;

/**
 * The Usales service's answer envelope: {count, statusCode, success, data}; for the users paths
 * data is the registration request.
 */
public class ApiResponse {
    @JsonKey("success")
    private boolean success;
    @JsonKey("statusCode")
    private Integer statusCode;
    @JsonKey("data")
    private User data;

    public boolean isSuccess() {
        return success;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public User getData() {
        return data;
    }

    /** A seller's registration request. */
    public static class User {
        @JsonKey("id")
        private String id;
        @JsonKey("msisdn")
        private String msisdn;
        @JsonKey("status")
        private String status;
        @JsonKey("reject_reason")
        private String rejectReason;

        public String getId() {
            return id;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public String getStatus() {
            return status;
        }

        public String getRejectReason() {
            return rejectReason;
        }
    }
}
