/* Stand-in for Huawei wisesecurity kfs (not served here): a failed cryptographic operation. */
package com.huawei.wisesecurity.kfs.exception;

public class CryptoException extends Exception {

    public CryptoException(String message) {
        super(message);
    }
}
