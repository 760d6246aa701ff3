/* Stand-in for AGConnect Auth (not served here): an email user to create, with the code received. */
package com.huawei.agconnect.auth;

import android.text.TextUtils;

public class EmailUser {

    private final String email;
    private final String password;
    private final String verifyCode;

    public EmailUser(String email, String password, String verifyCode) {
        this.email = email;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /** 0 when the user can be sent; else the AGCAuthException code of what is missing. */
    public int verifyEmailUser(boolean passwordRequired) {
        if (TextUtils.isEmpty(email)) {
            return AGCAuthException.NULL_EMAIL;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            return AGCAuthException.NULL_VERIFY_CODE;
        }
        return 0;
    }
}
