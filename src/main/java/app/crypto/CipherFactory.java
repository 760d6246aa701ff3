/*
 * Holds an algorithm, key and parameter spec fixed at construction and turns them into cipher
 * operations on demand. Each createCipher call wraps the algorithm in a new CipherParams and hands
 * all three to a new CipherEngine.
 */
package app.crypto;

import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import cipher.CipherEngine;
import cipher.CipherOperation;
import cipher.CipherParams;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

public class CipherFactory {

    public final CipherAlg algorithm;
    public final Key key;
    public final AlgorithmParameterSpec paramSpec;

    public CipherFactory(CipherAlg algorithm,
                         Key key,
                         AlgorithmParameterSpec paramSpec) {
        this.algorithm = algorithm;
        this.key = key;
        this.paramSpec = paramSpec;
    }

    /**
     * 生成算法实例
     */
    public CipherOperation createCipher() throws CryptoException {
        // Each call builds its own params object, so two engines never share one, and only the
        // algorithm is set on it; a CryptoException raised while building the engine reaches the
        // caller.
        CipherParams cipherParams = new CipherParams();
        cipherParams.algorithm = algorithm;
        return new CipherEngine(key,cipherParams, paramSpec);
    }
}
