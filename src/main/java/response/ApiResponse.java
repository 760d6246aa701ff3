package response;

import json.JsonKey;

/** The Usales service's answer envelope, read for its success flag: {count, statusCode, success, data}. */
public class ApiResponse {
    @JsonKey("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
