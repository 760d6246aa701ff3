/* Stand-in for Huawei wisesecurity kfs (not served here): a field's length must lie in [min, max]. */
package validation;

public interface LengthRange {
    int min();

    int max();

    String message();
}
