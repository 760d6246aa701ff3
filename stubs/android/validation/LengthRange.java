/* Stand-in for Huawei wisesecurity kfs (not served here): a field's length must lie in [min, max]. */
package validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LengthRange {
    int min();

    int max();

    String message() default "";
}
