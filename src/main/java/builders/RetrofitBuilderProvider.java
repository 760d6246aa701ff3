package builders;

import app.api.ApiClient;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

/** Retrofit builders for the services that the app reaches by their own base URL. */
public class RetrofitBuilderProvider {

    public static Retrofit.Builder newBuilder(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(ApiClient.httpClient())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
    }

    public static Retrofit.Builder forBaseUrl(String baseUrl) {
        return newBuilder(baseUrl);
    }
}
