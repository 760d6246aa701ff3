package network;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import app.api.ApiClient;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Sends requests to the Usales REST service (users, chats) through {@link ApiClient#httpClient()}.
 * Each answer goes to one of the HttpCallback family, which decodes it and reports it on the main
 * thread through the HttpClient it was given.
 */
public class HttpClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Creates a record: POST path with the parameters form-encoded. */
    public void create(String path, Map<String, String> params, Callback callback) {
        post(path, params, callback);
    }

    /** Changes the record at id (a path such as "users/57"): PUT with the parameters form-encoded. */
    public void update(String id, Map<String, String> params, Callback callback) {
        send(new Request.Builder().url(ApiClient.usalesUrl(id)).put(form(params)), callback);
    }

    /** Asks for path with the parameters in the query. */
    public void request(String path, Map<String, String> params, Callback callback) {
        HttpUrl.Builder url = HttpUrl.get(ApiClient.usalesUrl(path)).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            url.addQueryParameter(p.getKey(), p.getValue());
        }
        send(new Request.Builder().url(url.build()).get(), callback);
    }

    /** POST path with the parameters form-encoded. */
    public void post(String path, Map<String, String> params, Callback callback) {
        send(new Request.Builder().url(ApiClient.usalesUrl(path)).post(form(params)), callback);
    }

    /** Runs the step on the main thread. */
    public void deliver(Runnable step) {
        mainHandler.post(step);
    }

    private static FormBody form(Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (p.getValue() != null) body.add(p.getKey(), p.getValue());
        }
        return body.build();
    }

    private static void send(Request.Builder request, Callback callback) {
        ApiClient.httpClient().newCall(request.header("Accept", "application/json").build()).enqueue(callback);
    }
}
