/*
 * One method returning a byte array from sign(), which may throw CryptoException.
 */
package crypto.signing;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

public interface Signer {
    byte[] sign() throws CryptoException;
}
