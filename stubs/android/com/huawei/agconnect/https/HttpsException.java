/* Stand-in for AGConnect's https module (not served here): a call that failed, before or after it was sent. */
package com.huawei.agconnect.https;

public class HttpsException extends Exception {

    private final boolean hasRequest;
    private final Exception exception;

    public HttpsException(boolean hasRequest, Exception exception) {
        super(exception.getMessage(), exception);
        this.hasRequest = hasRequest;
        this.exception = exception;
    }

    /** False when the request could not even be built. */
    public boolean hasRequest() {
        return hasRequest;
    }

    public Exception getException() {
        return exception;
    }
}
