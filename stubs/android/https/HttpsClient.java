/*
 * Stand-in for AGConnect's https module (not served here): runs a request on the executor; an
 * answer outside 2xx fails the task with an IOException, a failed call with an HttpsException.
 */
package https;

import com.huawei.agconnect.https.HttpsException;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpsClient {

    private final OkHttpClient client;
    private final Executor executor;

    public HttpsClient(OkHttpClient client, Executor executor) {
        this.client = client;
        this.executor = executor;
    }

    public Task<HttpsResult> execute(HttpsRequest.Builder<?> builder) {
        TaskCompletionSource<HttpsResult> source = new TaskCompletionSource<>();
        Request request;
        try {
            request = builder.build();
        } catch (IllegalAccessException | RuntimeException e) {
            source.setException(new HttpsException(false, e));
            return source.getTask();
        }
        executor.execute(() -> {
            try (Response response = client.newCall(request).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    source.setResult(new HttpsResult(response.code(), body));
                } else {
                    source.setException(new IOException("HTTP " + response.code() + ": " + body));
                }
            } catch (IOException e) {
                source.setException(new HttpsException(true, e));
            }
        });
        return source.getTask();
    }
}
