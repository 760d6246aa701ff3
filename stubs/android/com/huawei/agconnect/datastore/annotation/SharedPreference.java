/* Stand-in for AGConnect datastore (not served here): where a field is kept in shared preferences. */
package com.huawei.agconnect.datastore.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SharedPreference {
    String fileName();

    String key();

    boolean isDynamic() default false;

    Class<?> crypto() default Void.class;
}
