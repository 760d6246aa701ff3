/* Stand-in for Huawei wisesecurity kfs (not served here): a field must be at most value(). */
package validation;

public interface MaxValue {
    long value();

    String message();
}
