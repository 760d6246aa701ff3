/* Stand-in for AGConnect core (not served here): the server answered with an error. */
package com.huawei.agconnect.exception;

public class AGCServerException extends AGCException {

    public AGCServerException(String message, int code) {
        super(message, code);
    }
}
