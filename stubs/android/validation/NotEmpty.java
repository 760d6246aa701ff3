/* Stand-in for Huawei wisesecurity kfs (not served here): a field must not be empty. */
package validation;

public interface NotEmpty {
    String message();
}
