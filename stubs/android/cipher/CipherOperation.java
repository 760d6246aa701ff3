/* Stand-in for Huawei wisesecurity kfs (not served here): a cipher ready to run. */
package cipher;

public interface CipherOperation {
}
