/*
 * Uploads one crash request over HTTPS to a list of collector hosts, trying them in order.
 * sendToCollector builds an OkHttp client once, with interceptors that point the request at a
 * collector host and deflate-compress its body. It then runs the request through HttpsClient and
 * completes the caller's TaskCompletionSource from listeners on a single background thread. An
 * unresolvable host moves the send to the next index with the same completion source, so the
 * caller sees one result. The static instance, its client and collectorUrls are shared, and
 * TokenFetchCallback fills collectorUrls before the first send.
 */
package app.crash.upload;

import android.content.Context;

import com.huawei.agconnect.common.api.Client;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.exception.AGCException;
import com.huawei.agconnect.exception.AGCNetworkException;
import com.huawei.agconnect.exception.AGCServerException;
import com.huawei.agconnect.https.HttpsException;

import converter.JsonBodyConverter;

import https.DefaultHttpsExecutors;
import https.HttpsClient;
import https.HttpsExecutors;
import https.HttpsRequest;
import https.HttpsResult;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.DeflaterSink;
import okio.Okio;

import provider.ContextProvider;
import provider.ProviderRegistry;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class CrashBackend {
    public static final JsonBodyConverter sharedLock = new JsonBodyConverter();
    /**
     * One thread, so the success and failure listeners of every send run one at a time, in the
     * order they are queued.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();
    public static CrashBackend instance = new CrashBackend();
    public OkHttpClient httpClient;
    /**
     * crash log collector server URL slice
     */
    public List<String> collectorUrls = Collections.emptyList();

    /**
     * Reads collectorUrls.get(index), so index must be below the list size or get throws;
     * TokenFetchCallback starts at 0 only when the list holds 1 to 10 entries. The returned task
     * belongs to callback, so a resend on the next index completes the same task the first caller
     * holds.
     */
    public Task<Void> sendToCollector(int index, final Context context, final CrashRequest request,
                                      final TaskCompletionSource<Void> callback) {
        final String collectorUrl = collectorUrls.get(index);
        // The client is created only here, on the first call, with the collector URL of that call;
        // every later call reuses it.
        if (httpClient == null) {
            List<Interceptor> interceptors = new ArrayList<>();
            interceptors.add(new UrlRewriteInterceptor(collectorUrl));
            interceptors.add(new DeflateInterceptor());
            httpClient = Client.build(context, interceptors);
        }

        // Falls back to a plain OkHttpClient, with neither interceptor, if Client.build returned
        // null.
        OkHttpClient client = httpClient == null ? new OkHttpClient() : httpClient;
        Executor httpsExecutor = ((DefaultHttpsExecutors) HttpsExecutors.instance).executor;
        HttpsRequest.Builder requestBuilder =
                new HttpsRequest.Builder<>(request, sharedLock);
        ContextProvider contextProvider;
        // Creating the provider under ContextProvider.LOCK keeps concurrent sends from building
        // two instances; the first caller's context is kept.
        synchronized (ContextProvider.LOCK) {
            if (ContextProvider.instance == null) {
                ContextProvider.instance = new ContextProvider(context);
            }
            contextProvider = ContextProvider.instance;
        }
        ProviderRegistry registry = ProviderRegistry.instance;
        if (registry.provider == null) {
            registry.provider = contextProvider;
        }

        Task<HttpsResult> httpsTask =
                new HttpsClient(client, httpsExecutor).execute(requestBuilder);

        httpsTask.addOnSuccessListener(executor, new OnSuccessListener<HttpsResult>() {
            @Override
            public void onSuccess(HttpsResult result) {
                callback.setResult(null);
            }
        });

        httpsTask.addOnFailureListener(executor, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                AGCException ex;
                // An HttpsException with no request becomes a network error with code 0. One
                // caused by UnknownHostException resends while URLs remain. Other HttpsExceptions
                // give a network error with code 1, and anything else gives a server error with
                // code 2.
                if (e instanceof HttpsException) {
                    HttpsException exception = (HttpsException) e;
                    if (!exception.hasRequest()) {
                        ex = new AGCNetworkException(e.getMessage(), 0);
                        callback.setException(ex);
                        return;
                    }
                    // an unresolvable host moves on to the next collector url
                    if (exception.getException() instanceof UnknownHostException) {
                        // Example with two URLs: an unresolvable host at index 0 resends at index
                        // 1 since 1 < 2; if index 1 fails the same way, 2 < 2 is false and it
                        // falls through to code 1. The return below leaves callback for the
                        // resend's listeners to complete.
                        if (index + 1 < collectorUrls.size()) {
                            Logger.e("CrashBackend", "UnknownHostException:"
                                    + collectorUrl);
                            sendToCollector(index + 1, context, request, callback);

                            return;
                        }
                    }
                    ex = new AGCNetworkException(e.getMessage(), 1);
                    Logger.e("CrashBackend", "AGCNetworkException:"
                            + collectorUrl);
                } else {
                    ex = new AGCServerException(e.getMessage(), 2);
                }
                callback.setException(ex);
            }
        });

        return callback.getTask();
    }

    /**
     * Swaps the request body for a deflate-compressed copy, buffered in full so its length is
     * known, and marks it with a Content-Encoding header.
     */
    public static class DeflateInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.header("Content-Encoding", "deflater");
            String method = request.method();
            RequestBody body = request.body();
            // The BufferedRequestBody constructor compresses at once, so an IOException from the
            // original body is thrown here, before the request proceeds.
            requestBuilder.method(method, new BufferedRequestBody(new DeflateRequestBody(body)));
            return chain.proceed(requestBuilder.build());
        }
    }

    /**
     * Streams the wrapped body through a Deflater as it is written. The length is -1 because the
     * compressed size is known only afterwards, and the type is always application/json.
     */
    public static class DeflateRequestBody extends RequestBody {
        public final Deflater deflater = new Deflater();
        public final RequestBody delegate;

        public DeflateRequestBody(RequestBody body) {
            delegate = body;
        }

        @Override
        public long contentLength() {
            return -1;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/json");
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            BufferedSink compressedSink = Okio.buffer(new DeflaterSink(sink, deflater));

            delegate.writeTo(compressedSink);
            // Closing finishes the deflate stream and writes its last bytes into sink; without it
            // the output would be cut short.
            compressedSink.close();
        }
    }

    /**
     * Holds the whole wrapped body in memory, so contentLength can return its exact byte count.
     */
    public static class BufferedRequestBody extends RequestBody {
        public RequestBody delegate = null;
        public Buffer buffer = null;

        public BufferedRequestBody(RequestBody body) throws IOException {
            delegate = body;
            buffer = new Buffer();
            delegate.writeTo(buffer);
        }

        @Override
        public long contentLength() {
            return buffer.size();
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // readByteString consumes the buffer as it writes it out.
            sink.write(buffer.readByteString());
        }
    }

    public static class UrlRewriteInterceptor implements Interceptor {
        public String host;

        public UrlRewriteInterceptor(String host) {
            this.host = host;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            String oldUrl = request.url().scheme() + "://" + request.url().host();
            String newUrl = "https://" + host;
            String newStrUrl = request.url().toString().replace(oldUrl, newUrl);
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(newStrUrl);
            request = requestBuilder.build();
            return chain.proceed(request);
        }
    }
}
