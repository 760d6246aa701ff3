/* Stand-in for AGConnect Auth (not served here): a phone user to create, with the code received. */
package com.huawei.agconnect.auth;

import android.text.TextUtils;

import util.AuthHelper;

public class PhoneUser {

    private final String countryCode;
    private final String phoneNumber;
    private final String verifyCode;
    private final String password;

    private PhoneUser(Builder builder) {
        countryCode = builder.countryCode;
        phoneNumber = builder.phoneNumber;
        verifyCode = builder.verifyCode;
        password = builder.password;
    }

    /** Country code and number in one, e.g. "+962-791234567". */
    public String getPhone() {
        return AuthHelper.formatPhone(countryCode, phoneNumber);
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /** 0 when the user can be sent; else the AGCAuthException code of what is missing. */
    public int verifyPhoneUser(boolean passwordRequired) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return AGCAuthException.NULL_PHONE;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            return AGCAuthException.NULL_VERIFY_CODE;
        }
        return 0;
    }

    public static class Builder {
        String countryCode;
        String phoneNumber;
        String verifyCode;
        String password;

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public PhoneUser build() {
            return new PhoneUser(this);
        }
    }
}
