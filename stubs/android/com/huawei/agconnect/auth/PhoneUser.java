/* Stand-in for AGConnect Auth (not served here): a phone user to create, with the code received. */
package com.huawei.agconnect.auth;

public class PhoneUser {

    final String countryCode;
    final String phoneNumber;
    final String verifyCode;

    private PhoneUser(Builder builder) {
        countryCode = builder.countryCode;
        phoneNumber = builder.phoneNumber;
        verifyCode = builder.verifyCode;
    }

    public static class Builder {
        String countryCode;
        String phoneNumber;
        String verifyCode;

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

        public PhoneUser build() {
            return new PhoneUser(this);
        }
    }
}
