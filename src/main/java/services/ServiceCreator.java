package services;

import java.util.List;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** Adds the converter to the builder's factories and creates the service. */
public class ServiceCreator {

    public static <T> T create(List<Converter.Factory> factories, Converter.Factory converter, Retrofit.Builder builder, Class<T> service) {
        factories.add(converter);
        return builder.build().create(service);
    }
}
