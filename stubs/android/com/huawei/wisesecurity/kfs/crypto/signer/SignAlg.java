/* Stand-in for Huawei wisesecurity kfs (not served here): signature algorithms; UNKNOWN until chosen. */
package com.huawei.wisesecurity.kfs.crypto.signer;

public enum SignAlg {
    UNKNOWN
}
