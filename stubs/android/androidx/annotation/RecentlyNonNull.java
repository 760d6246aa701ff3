/*
 * Stand-in for androidx.annotation.RecentlyNonNull, a compile-time annotation that exists only in
 * the Android SDK's android.jar (not in any Maven artifact): marks a value that is never null.
 */
package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
