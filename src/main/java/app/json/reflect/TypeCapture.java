/*
 * Holds a full generic type, type arguments included, at run time. It reads that type from the
 * type argument of an anonymous direct subclass, or takes it through the second constructor. The
 * type is canonicalized with Gson's type helpers. The raw class and hash are derived once, and
 * equality compares the stored types.
 */
package app.json.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeCapture<T> {
    public final Class<? super T> rawClass;
    public final Type type;
    public final int hash;

    public TypeCapture() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            ParameterizedType superParameter = (ParameterizedType) superClass;
            // Only a direct subclass works; a deeper subclass, or one made without a type
            // argument, throws IllegalStateException.
            if (superParameter.getRawType() == TypeCapture.class)
                type = $Gson$Types.canonicalize(superParameter.getActualTypeArguments()[0]);
            else
                throw new IllegalStateException("Must only create direct subclasses of TypeToken");
        } else if (superClass == TypeCapture.class)
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        else
            throw new IllegalStateException("Must only create direct subclasses of TypeToken");
        // Example: new TypeCapture<List<String>>() {} stores List<String> as type and List as
        // rawClass.
        this.rawClass = (Class<? super T>) $Gson$Types.getRawType(type);
        this.hash = type.hashCode();
    }

    @Override public final boolean equals(Object o) {
        return o instanceof TypeCapture
                && $Gson$Types.equals(type, ((TypeCapture<?>) o).type);
    }

    @Override public final int hashCode() {
        return hash;
    }

    @Override public final String toString() {
        return $Gson$Types.typeToString(type);
    }

    public TypeCapture(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawClass = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }
}
