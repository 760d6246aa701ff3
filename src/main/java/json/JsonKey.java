package json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON key of a model field (what Gson's @SerializedName says). {@link #GSON} reads and writes
 * the models by these keys.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonKey {

    String value();

    Gson GSON = new GsonBuilder().setFieldNamingStrategy((FieldNamingStrategy) field ->
            field.isAnnotationPresent(JsonKey.class) ? field.getAnnotation(JsonKey.class).value() : field.getName())
            .create();
}
