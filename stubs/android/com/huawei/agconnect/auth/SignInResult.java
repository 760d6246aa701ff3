/* Stand-in for AGConnect Auth (not served here): the outcome of a sign-in or a user creation. */
package com.huawei.agconnect.auth;

public interface SignInResult {
    AGConnectUser getUser();
}
