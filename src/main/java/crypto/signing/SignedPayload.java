/*
 * Holds raw data, a signature and its algorithm, which stays SignAlg.UNKNOWN until set.
 */
package crypto.signing;

import com.huawei.wisesecurity.kfs.crypto.signer.SignAlg;

public class SignedPayload {
    public byte[] data;
    public SignAlg signAlg = SignAlg.UNKNOWN;
    public byte[] signature;
}
