/* Stand-in for Huawei wisesecurity kfs (not served here): the settings of one cipher engine. */
package cipher;

import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;

public class CipherParams {
    public CipherAlg algorithm;
}
