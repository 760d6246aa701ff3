package app.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import android.os.Handler;
import android.os.Looper;

import app.callback.ResponseCallback;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import json.JsonKey;

/**
 * Sends the dealer API's requests (paths "api/...") and the sales service's ("acms...") and hands
 * the body text to the callback. Every request of the app goes through {@link #httpClient()}.
 */
public class ApiClient {

    static final String ACM_BASE = "https://acm.example/";
    static final String SALES_BASE = "https://sales.example/api/v1/";
    static final String GIS_BASE = "https://gis.telecom.example/RestServicetest/RestServiceImpl.svc/";
    static final String SALES_TELECOM_BASE = "https://sales.telecom.example/api/v1/";
    static final String USALES_BASE = "https://usales.example/api/v1/";

    /**
     * The one setting that points the app at a server: the system property "acm.server" (for
     * example "http://127.0.0.1:8080/"). When it is set, every request goes to that scheme, host
     * and port with the path its own URL gives; otherwise requests go to the hosts as written.
     */
    public static OkHttpClient httpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(pointAtServer(chain.request().url())).build()))
                .build();
    }

    /** The address with the scheme, host and port of the acm.server setting, when it is set. */
    public static HttpUrl pointAtServer(HttpUrl url) {
        String server = System.getProperty("acm.server");
        if (server == null) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /** The address of a path of the Usales service. */
    public static String usalesUrl(String path) {
        return USALES_BASE + path;
    }

    public interface ApiService {
        @POST
        Call<ResponseBody> post(@Url String url, @Body Map<String, String> body);

        @FormUrlEncoded
        @POST
        Call<ResponseBody> postForm(@Url String url, @FieldMap Map<String, String> fields);

        @GET
        Call<ResponseBody> getByUrl(@Url String url, @QueryMap Map<String, String> query);

        @Multipart
        @POST("acms/upload-doc-image")
        Call<ResponseBody> uploadDocImage(@Part MultipartBody.Part image);

        @GET
        Call<ResponseBody> request(@Url String url);

        @POST
        Call<ResponseBody> requestWithParams(@Url String url, @Body Map<String, String> body);

        @GET
        Call<ResponseBody> getData(@Url String url, @QueryMap Map<String, String> query);
    }

    public interface AcmService {
        @GET
        Call<ResponseBody> send(@Url String url, @QueryMap Map<String, String> query);
    }

    /** Answers reach the callbacks on the main thread (as Retrofit does on a device, also under a JVM). */
    static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private ApiService service(String path) {
        return new Retrofit.Builder().baseUrl(path.startsWith("acms") ? SALES_BASE : ACM_BASE)
                .client(httpClient())
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create(JsonKey.GSON))
                .build().create(ApiService.class);
    }

    /** Posts the parameters as a JSON object (null values are left out). */
    public void post(String path, HashMap<String, String> params, ResponseCallback callback) {
        service(path).post(path, params).enqueue(new RetrofitCallback(this, callback));
    }

    /** Posts the parameters form-encoded. */
    public void postForm(String path, HashMap<String, String> params, ResponseCallback callback) {
        service(path).postForm(path, params).enqueue(new RetrofitCallback(this, callback));
    }

    public void postJson(String path, HashMap<String, String> params, ResponseCallback callback) {
        post(path, params, callback);
    }

    /** Gets the path with the parameters in the query. */
    public void request(String path, HashMap<String, String> params, ResponseCallback callback) {
        service(path).getByUrl(path, params).enqueue(new RetrofitCallback(this, callback));
    }

    public void sendRequest(String path, HashMap<String, String> params, ResponseCallback callback) {
        post(path, params, callback);
    }

    public void send(String path, HashMap<String, String> params, ResponseCallback callback) {
        post(path, params, callback);
    }

    public void sendApiRequest(String path, HashMap<String, String> params, ResponseCallback callback) {
        post(path, params, callback);
    }

    public void sendAcmRequest(String path, HashMap<String, String> params, ResponseCallback callback) {
        post(path, params, callback);
    }

    public void callAcmEndpoint(String path, HashMap<String, String> params, ResponseCallback callback) {
        post(path, params, callback);
    }

    public void callSalesEndpoint(String path, HashMap<String, String> params, ResponseCallback callback) {
        post(path, params, callback);
    }

    public OkHttpClient createHttpClient(String path) {
        return httpClient();
    }

    public OkHttpClient createUploadHttpClient(String path) {
        return httpClient().newBuilder().writeTimeout(120, TimeUnit.SECONDS).build();
    }

    public OkHttpClient createClient(String path) {
        return httpClient();
    }

    /** The base address of the GIS service that answers path. */
    public String buildGisUrl(String path) {
        return GIS_BASE;
    }

    /** The base address of the sales service that answers path. */
    public String buildSalesUrl(String path) {
        return SALES_TELECOM_BASE;
    }
}
