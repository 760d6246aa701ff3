/* Stand-in for Huawei wisesecurity kfs (not served here): a field must not be empty. */
package validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NotEmpty {
    String message() default "";
}
