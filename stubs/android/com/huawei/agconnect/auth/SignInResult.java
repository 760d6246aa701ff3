/* Stand-in for AGConnect Auth (not served here): a signed-in (or newly created) user. */
package com.huawei.agconnect.auth;

public class SignInResult {

    private final String phone;

    SignInResult(String phone) {
        this.phone = phone;
    }

    /** The user's phone number, with its country code. */
    public String getPhone() {
        return phone;
    }
}
