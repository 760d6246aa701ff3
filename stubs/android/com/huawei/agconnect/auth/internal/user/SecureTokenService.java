/* Stand-in for AGConnect Auth (not served here): a user's access token (a) and refresh token (c). */
package com.huawei.agconnect.auth.internal.user;

public class SecureTokenService {
    public String a;
    public String c;
    /** Seconds the access token stays valid. */
    public long expirePeriod;

    public SecureTokenService(String accessToken, String refreshToken, long expirePeriod) {
        this.a = accessToken;
        this.c = refreshToken;
        this.expirePeriod = expirePeriod;
    }
}
