/* Stand-in for Huawei wisesecurity kfs (not served here): a field must be at most value(). */
package validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MaxValue {
    long value();

    String message() default "";
}
