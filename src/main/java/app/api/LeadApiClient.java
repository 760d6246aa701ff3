/*
 * Each request builds its Retrofit service on the call, with the client from
 * ApiClient.httpClient() and callbacks delivered through ApiClient.MAIN_THREAD, then enqueues it
 * with a DialogRetrofitCallback that wraps the caller's callback. postJson, sendJsonRequest and
 * sendRequest just delegate to post.
 */
package app.api;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import app.callback.ResponseCallback;
import json.JsonKey;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Sends the leads service's requests: each posts its body as JSON to a path under the leads base
 * and hands the body text of the answer to the callback.
 */
public class LeadApiClient {

    static final String LEADS_BASE = "https://leads.operator.example/api/web/v1/";

    public interface ApiService {
        @GET
        Call<ResponseBody> request(@Url String url, @HeaderMap Map<String, String> headers);
    }

    public interface LeadService {
        @POST
        Call<ResponseBody> submit(@Url String url, @Body Map<String, String> body);
    }

    /** The service that posts the JSON bodies. */
    interface JsonService {
        @POST
        Call<ResponseBody> post(@Url String url, @Body JsonObject body);

        @POST
        Call<ResponseBody> postMap(@Url String url, @Body Map<String, String> body);
    }

    /**
     * A new Retrofit instance and service are built on every call and nothing is cached; bodies
     * are serialized with the shared JsonKey.GSON instance.
     */
    private JsonService service() {
        return new Retrofit.Builder().baseUrl(LEADS_BASE)
                .client(createClient()).callbackExecutor(ApiClient.MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create(JsonKey.GSON))
                .build().create(JsonService.class);
    }

    public OkHttpClient createClient() {
        // The shared client applies the acm.server property, so these requests are redirected to
        // that host along with the rest of the app's requests.
        return ApiClient.httpClient();
    }

    public void post(String path, JsonObject body, ResponseCallback callback) {
        service().post(path, body).enqueue(new DialogRetrofitCallback(this, callback));
    }

    public void postJson(String path, JsonObject body, ResponseCallback callback) {
        post(path, body, callback);
    }

    public void sendJsonRequest(String path, JsonObject body, ResponseCallback callback) {
        post(path, body, callback);
    }

    public void sendRequest(String path, JsonObject body, ResponseCallback callback) {
        post(path, body, callback);
    }

    /** Posts the parameters as a JSON object. */
    public void sendMapRequest(String path, HashMap<String, String> params, ResponseCallback callback) {
        // Uses the same base, client and callback wrapping as post; the map goes out as a flat
        // JSON object of string values.
        service().postMap(path, params).enqueue(new DialogRetrofitCallback(this, callback));
    }
}
