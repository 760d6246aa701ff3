/* Stand-in for Huawei wisesecurity kfs (not served here): a constraint that cannot be set up. */
package com.huawei.wisesecurity.kfs.exception;

public class KfsValidationException extends Exception {

    public KfsValidationException(String message) {
        super(message);
    }
}
