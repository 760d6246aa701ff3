/* Stand-in for AGConnect core (not served here): the server could not be reached. */
package com.huawei.agconnect.exception;

public class AGCNetworkException extends AGCException {

    public AGCNetworkException(String message, int code) {
        super(message, code);
    }
}
