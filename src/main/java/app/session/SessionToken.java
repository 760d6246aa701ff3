/*
 * Session token mapped from token and expireTime keys. expireTime is a primitive long that reads
 * zero until it is set.
 */
package app.session;

import json.JsonKey;

public class SessionToken {

    @JsonKey("token")
    private String token;

    /**
     * No code here compares this value with the clock.
     */
    @JsonKey("expireTime")
    private long expireTime;

    public String getToken() {
        return token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
