/*
 * Stand-in for AGConnect Auth (not served here): a sign-in failure, from a local check (by code) or
 * from the server's answer.
 */
package com.huawei.agconnect.auth;

import com.huawei.agconnect.exception.AGCException;

import responses.BaseResponse;

public class AGCAuthException extends AGCException {

    public static final int NULL_USER = 2;
    public static final int NULL_EMAIL = 3;
    public static final int NULL_PHONE = 4;
    public static final int NULL_VERIFY_CODE = 7;

    public AGCAuthException(String message, int code) {
        super(message, code);
    }

    public AGCAuthException(BaseResponse response) {
        super(response.getMessage(), response.getCode());
    }

    public static String getMsgByCode(int code) {
        switch (code) {
            case NULL_USER:
                return "no user signed in";
            case NULL_EMAIL:
                return "email can not be null or empty";
            case NULL_PHONE:
                return "phone number can not be null or empty";
            case NULL_VERIFY_CODE:
                return "verify code can not be null or empty";
            default:
                return "auth error " + code;
        }
    }
}
