/* Stand-in for Huawei wisesecurity kfs (not served here): the cipher algorithm type CipherFactory holds. */
package com.huawei.wisesecurity.kfs.crypto.cipher;

public enum CipherAlg {
}
