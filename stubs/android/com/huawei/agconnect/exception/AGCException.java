/* Stand-in for AGConnect core (not served here): an AGConnect failure with its code. */
package com.huawei.agconnect.exception;

public class AGCException extends Exception {

    private final int code;

    public AGCException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrMsg() {
        return getMessage();
    }
}
