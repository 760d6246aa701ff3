/*
 * Stand-in for Huawei wisesecurity kfs (not served here): a cipher engine over a key, its settings
 * and parameter spec.
 */
package cipher;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

public class CipherEngine implements CipherOperation {
    public final Key key;
    public final CipherParams params;
    public final AlgorithmParameterSpec spec;

    public CipherEngine(Key key, CipherParams params, AlgorithmParameterSpec spec) {
        this.key = key;
        this.params = params;
        this.spec = spec;
    }
}
