/* Stand-in for Huawei wisesecurity kfs (not served here): a field must be at least value(). */
package constraint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Min {
    long value();

    String message() default "";
}
