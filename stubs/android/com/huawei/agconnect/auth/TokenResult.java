/* Stand-in for AGConnect Auth (not served here): an access token and its lifetime. */
package com.huawei.agconnect.auth;

public interface TokenResult {
    String getToken();

    long getExpirePeriod();
}
