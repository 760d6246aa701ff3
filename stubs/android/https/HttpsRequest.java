/*
 * Stand-in for AGConnect's https module (not served here): a POST built from an object whose
 * fields carry @Url, @Header and @Body.
 */
package https;

import com.huawei.agconnect.https.annotation.Body;
import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Url;

import java.lang.reflect.Field;

import converter.JsonBodyConverter;
import okhttp3.Request;

public class HttpsRequest {

    public static class Builder<T> {
        private final T request;
        private final JsonBodyConverter converter;

        public Builder(T request, JsonBodyConverter converter) {
            this.request = request;
            this.converter = converter;
        }

        public Request build() throws IllegalAccessException {
            Request.Builder builder = new Request.Builder();
            Object body = null;
            String url = null;
            for (Field field : request.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(request);
                if (field.isAnnotationPresent(Url.class)) {
                    url = String.valueOf(value);
                } else if (field.isAnnotationPresent(Header.class) && value != null) {
                    builder.header(field.getAnnotation(Header.class).value(), String.valueOf(value));
                } else if (field.isAnnotationPresent(Body.class)) {
                    body = value;
                }
            }
            if (url == null) {
                throw new IllegalArgumentException("request has no @Url field");
            }
            return builder.url(url).post(converter.convert(body)).build();
        }
    }
}
