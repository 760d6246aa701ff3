/*
 * Sends the SDK's HTTP calls through a Volley queue with one network thread and main-thread
 * delivery, and holds work back until the device is online and registration has succeeded.
 * register posts device and app details and moves state from idle to pending to ready. Until the
 * client is ready and online, sendRequest and runWhenReady append their work to pendingRequests
 * instead of dispatching it. drainPending runs the oldest waiting item when ready, or restarts
 * registration when idle, and finishRequest calls it after each successful response, so waiting
 * items are released as earlier ones succeed. sendMessages encodes a message and its attachment
 * bytes as a multipart body, and loadPreviewImage defers an attachment image load through the same
 * gate.
 */
package com.mitanix.dimelosdk.main;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.mitanix.dimelosdk.helpers.SdkLog;

import chat.Attachment;
import chat.Message2;
import chat.ui.ImageCache;
import requests.JsonBodyRequest;

import com.mitanix.dimelosdk.helpers.Image.ImageData;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient2 {

    /**
     * Shared by every client instance and set from the "active" field of a successful register
     * reply. When false, register, sendMessages and loadPreviewImage return early without touching
     * the network.
     */
    public static boolean active = true;

    /**
     * Called after each response by this class and the listener classes. A success pulls the next
     * waiting item through drainPending. A failure leaves pendingRequests as it is until a later
     * success or a sendRequest call drains it. client.session must be non-null because its
     * listener is read.
     */
    public static void finishRequest(final ApiClient2 client, boolean success) {
        if (success) {
            client.drainPending();
        }
        if (client.session.listener != null) {
        }
    }

    /**
     * onQueued fires when a load waits in pendingRequests, and onEmpty when the loaded image or
     * its bitmap is null. onSuccess receives the image together with the loader's finished flag.
     */
    public interface ImageResultCallback<T> {
        void onSuccess(T image, boolean isThumbnail);
        void onError(RequestError error);
        void onQueued();
        void onEmpty();
    }
    public com.mitanix.dimelosdk.helpers.ImageLoader imageLoader;
    public int imageRetryCount = 0;
    /**
     * Counts failed URL image loads for every UrlImageLoadRunnable of this client together, and is
     * reset to zero once an error is reported.
     */
    public int requestRetryCount = 0;

    /**
     * onStart fires on every sendRequest call, before the state and network check. sendMessages'
     * offline resend goes through sendRequest again, so one message can see onStart and onQueued
     * more than once.
     */
    public interface RequestCallback<T> {
        void onStart();
        void onSuccess(T result);
        void onError(RequestError error);
        void onQueued();
    }
    /**
     * First-in, first-out list of work waiting for the ready state and a connection; drainPending
     * removes items from the head. It holds DeferredRequest objects and image-load runnables
     * alike.
     */
    public List<Runnable> pendingRequests;
    /**
     * Neither session nor appInfo is set by the constructor. They must be assigned before
     * buildUrl, register, sendMessages or finishRequest runs, because these dereference them.
     */
    public SdkController session;
    public SdkController.AppState appInfo;
    /**
     * Only as fresh as the last updateNetworkState call. runWhenReady, sendRequest and the
     * sendMessages error path refresh it before reading it.
     */
    public boolean connected;
    public final Context context;

    private static final String API_VERSION = "1.0";
    /**
     * These codes are negative, unlike the HTTP status codes RequestError otherwise carries; the
     * source-disabled error uses 0.
     */
    private static final int INTERNAL_ERROR_CODE = -1;
    private static final int TIMEOUT_ERROR_CODE = -2;
    private static final int NO_NETWORK_CODE = -3;
    private static final int MULTIPART_ERROR_CODE = -4;

    public static class RequestError {
        public int code;
        public String message; // Request Error Message (Developers errors)
        public String localizedMessage; // Request Error Message Localized for the User.

        public RequestError(int code, String message, String localizedMessage) {
            this.code = code;
            this.message = message;
            this.localizedMessage = localizedMessage;
        }

        /**
         * Without a server response, the error type is matched by exact class name:
         * NoConnectionError gives -3, TimeoutError gives -2, and anything else gives -1, each with
         * empty messages. With a response, the status and body go through the JSON constructor
         * below.
         */
        public static RequestError fromVolleyError(VolleyError error) {
            // In here we will be able to get the
            // network errors (400, 401, etc ...)
            RequestError reqError;
            if (error.networkResponse == null) {
                int code = INTERNAL_ERROR_CODE;
                if (error.getClass().getName().equals("com.android.volley.NoConnectionError"))
                    code = NO_NETWORK_CODE;
                else if (error.getClass().getName().equals("com.android.volley.TimeoutError"))
                    code = TIMEOUT_ERROR_CODE;
                reqError = new RequestError(code, "", "");
            }
            else {
                reqError = new RequestError(error.networkResponse.statusCode, new String(error.networkResponse.data));
            }
            SdkLog.debug("Request Error:" + reqError.code + " and " + reqError.message + " and " + reqError.localizedMessage);
            return reqError;
        }

        /**
         * Example: code 401 with body {"error":"Bad token"} gives code 401, message "Bad token"
         * and localizedMessage "". A "status" value of "403" overrides the code to 403. A body
         * that is not JSON becomes the message verbatim.
         */
        public RequestError(int code, String json) {
            try {
                JSONObject response = new JSONObject(json);
                if (response.has("error"))
                    this.message = response.getString("error");
                else
                    this.message = "";
                if (response.has("localizedError"))
                    this.localizedMessage = response.getString("localizedError");
                else
                    this.localizedMessage = "";
                if (response.has("status"))
                    this.code = Integer.parseInt(response.getString("status"));
                else
                    this.code = code;
            } catch (JSONException e) {
                this.code = code;
                this.message = json;
                this.localizedMessage = "";
            }
        }
    }

    public RequestQueue requestQueue;

    /* REQUEST STATES */
    public int state;
    /**
     * A new client's state is 0, so it starts idle. register sets it to pending once its request
     * is queued, to ready on success and back to idle on failure.
     */
    private static final int STATE_IDLE     = 0;
    private static final int STATE_PENDING  = 1;
    private static final int STATE_READY    = 2;

    /**
     * Separates the multipart parts. The same value appears in the Content-Type header that
     * sendMessages sets and in the closing delimiter, so all three must stay in step.
     */
    private static final String MULTIPART_BOUNDARY = "DMXMultipart83c4lq15a4Snje4na2h5kqt8lqr97sp219";

    public ApiClient2(Context context) {
        this.context = context;
        updateNetworkState();

        // Create the volley request queue
        Context appContext = context.getApplicationContext();
        // Responses and errors are delivered on the main thread, so the listeners in this document
        // that change state and pendingRequests run there.
        ExecutorDelivery responseDelivery = new ExecutorDelivery(new android.os.Handler(android.os.Looper.getMainLooper()));
        File cacheDir = new File(appContext.getCacheDir(), "volley");
        // Every request URL is passed through pointAtServer before the connection is opened.
        HurlStack stack = new HurlStack(ApiClient2::pointAtServer);
        BasicNetwork network = new BasicNetwork(stack);
        // With a single network thread, at most one request is in flight at a time.
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, 1, responseDelivery);
        requestQueue.start();

        pendingRequests = new LinkedList<>();

        // Create the ImageLoader
        // The cache size is width * height * 4 * 3. For example, 1080 x 1920 gives 2,073,600 * 12
        // = 24,883,200.
        imageLoader = new com.mitanix.dimelosdk.helpers.ImageLoader(requestQueue, new ImageCache((getScreenWidth() * getScreenHeight()) * 4 * 3));
    }

    private int getScreenWidth(){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return  metrics.widthPixels;
    }

    private int getScreenHeight(){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Writes one part: a leading CRLF when addLineBreak is set (every part but the first, because
     * the previous content does not end with one), then the boundary line, the headers and a blank
     * line. After that come data, or jsonObject's text when data is null. Example: name "message"
     * with an empty fileName gives no filename parameter, and a null name becomes "file".
     */
    public final void writeMultipartPart(JSONObject jsonObject, ByteArrayOutputStream outputStream, byte[] data, String name, String contentType, String fileName, boolean addLineBreak) throws IOException {
        String opening = String.format("%s--%s\r\nContent-Disposition: form-data; name=\"%s\"%s\r\nContent-Type: %s\r\nContent-Transfer-Encoding: binary\r\n\r\n",
                addLineBreak ? "\r\n" : "",
                MULTIPART_BOUNDARY,
                name == null ? "file" : name,
                fileName.length() > 0 ? String.format("; filename=\"%s\"", fileName) : "",
                contentType);
        if (data == null) {
            outputStream.write((opening + jsonObject).getBytes(Charset.forName("UTF-8")));
        }
        else {
            outputStream.write((opening).getBytes(Charset.forName("UTF-8")));
            outputStream.write(data);
        }
    }

    public final String buildUrl(String request) {
        String baseUrl = (this.session.hostName != null) ? this.session.hostName : this.session.domainName + ".messaging.chat-service.example";
        return String.format("https://%s/api/%s%s", baseUrl, API_VERSION, request);
    }

    /**
     * Reports code 0 with both messages set to "Source disabled". Any listener that is not a
     * RequestCallback is cast to ImageResultCallback, and a null listener only logs.
     */
    public final <T> void respondSourceDisabled(T listener, String request) {
        SdkLog.debug("Request \"/" + request + "\" Error: 0 and Source disabled");
        if (listener != null) {
            if (listener instanceof  RequestCallback)
                ((RequestCallback) listener).onError(new RequestError(0, "{\"error\":\"Source disabled\", \"localizedError\":\"Source disabled\"}"));
            else
                ((ImageResultCallback) listener).onError(new RequestError(0, "{\"error\":\"Source disabled\", \"localizedError\":\"Source disabled\"}"));
        }
    }

    /**
     * Runs r at once only when the client is ready, online and nothing is waiting, so r cannot
     * overtake older work. Otherwise r is appended and the listener gets onQueued. Queuing does
     * not start draining or registration; the item waits for the next drainPending call.
     */
    public final void runWhenReady(Runnable r, ImageResultCallback<ImageData> listener) {
        updateNetworkState();
        if (state == ApiClient2.STATE_READY && this.connected && this.pendingRequests.isEmpty()) {
            r.run();
        }
        else {
            if (listener != null)
                listener.onQueued();
            this.pendingRequests.add(r);
        }
    }

    /**
     * When the client is ready and online but work is already waiting, the request joins the tail
     * and drainPending dispatches the head, which keeps the order. When the client is not ready or
     * is offline, the request is only appended and is released by a later successful response.
     */
    public final void sendRequest(Request<?> request, RequestCallback<?> listener) {
        if (listener != null) {
            listener.onStart();
        }
        updateNetworkState();
        if (state == ApiClient2.STATE_READY && this.connected) {
            if (this.pendingRequests.isEmpty()) {
                this.addToQueue(request);
            }
            else {
                if (listener != null) {
                    listener.onQueued();
                }
                DeferredRequest deferredRequest = new DeferredRequest(this, request);
                this.pendingRequests.add(deferredRequest);
                this.drainPending();
            }
        }
        else {
            if (listener != null) {
                listener.onQueued();
            }
            DeferredRequest deferredRequest = new DeferredRequest(this, request);
            this.pendingRequests.add(deferredRequest);
        }
    }

    /**
     * Dispatches at most one waiting item per call when ready. When idle it calls register
     * instead, whose success sets ready and drains. In the pending state it does nothing, so
     * repeated drains never start a second registration.
     */
    public final void drainPending() {
        if (this.pendingRequests == null) return;
        if (state == ApiClient2.STATE_READY) {
            if (this.pendingRequests.size() > 0){
                Runnable req = this.pendingRequests.get(0);
                // Removed before running, so a runnable that synchronously triggers another drain
                // does not run itself again.
                this.pendingRequests.remove(0);
                req.run();
            }
        }
        else if (state == ApiClient2.STATE_IDLE) {
            register();
        }
    }

    public void loadPreviewImage(Attachment attachmentData, ImageResultCallback<ImageData> listener) {
        if (!ApiClient2.active) {
            this.respondSourceDisabled(listener, "previewURL");
            return;
        }

        ImageLoadRunnable imageLoadRunnable = new ImageLoadRunnable(this, attachmentData, listener);
        this.runWhenReady(imageLoadRunnable, listener);
    }

    /**
     * connected is true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    public final void updateNetworkState() {
        ConnectivityManager cm = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        this.connected = info != null && info.isConnected();
    }

    public void register() {
        if (!ApiClient2.active) {
            this.respondSourceDisabled(null, "register");
            return;
        }

        this.state = STATE_IDLE;

        JSONObject deviceInfo = new JSONObject();
        try {
            // An empty device token or user name is left out of the payload.
            if (!this.session.getDeviceToken().isEmpty())
                deviceInfo.put("deviceToken", this.session.getDeviceToken());
            if (!this.session.getUserName().isEmpty())
                deviceInfo.put("userName", this.session.getUserName());
            // The format is "manufacturer model; release".
            deviceInfo.put("deviceInfo", String.format("%s %s; %s", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE));
            deviceInfo.put("appId", this.appInfo.packageName);
            deviceInfo.put("appVersion", this.appInfo.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Method 1 is Volley's POST.
        JsonBodyRequest request = new JsonBodyRequest(1, buildUrl("/register"), deviceInfo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SdkLog.debug("Register: success: " + response);
                session.appState.connection.jsonHandler.updateUnreadCount(response, SdkController.requireInstance().listener);
                if (response.has("sourceInfo")) {
                    try {
                        JSONObject sourceInfo = response.getJSONObject("sourceInfo");
                        session.appState.connection.cacheHandler.updateFromJson(sourceInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (response.has("active")) {
                    try {
                        // A false value makes later register, sendMessages and loadPreviewImage
                        // calls return early.
                        ApiClient2.active = response.getBoolean("active");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The state must be ready before drainPending, which dispatches only in that
                // state. finishRequest then drains again, so two waiting items leave after a
                // successful register.
                state = STATE_READY;
                drainPending();
                finishRequest(ApiClient2.this, true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Back to idle, so the next drainPending call retries registration; waiting items
                // stay queued.
                state = STATE_IDLE;
                if (error != null && error.networkResponse != null)
                    SdkLog.debug("Register: failed: " + error.networkResponse.statusCode + " and " + new String(error.networkResponse.data));
                finishRequest(ApiClient2.this, false);
            }
        });

        this.state = STATE_PENDING;
        this.addToQueue(request);
    }

    public void sendMessages(final Message2 message, RequestCallback<JSONObject> callback) {
        if (!ApiClient2.active) {
            this.respondSourceDisabled(callback, "sendMessages");
            return;
        }

        JSONObject params = new JSONObject();
        // Captured at call time so that success clears the session's context only if it still
        // matches what was sent, compared by text. A context set in the meantime is kept.
        final JSONObject contextInfo = this.session.messageContextInfo;

        try {
            params.put("uuid", message.uuid);
            params.put("sender", message.sender);
            // uuid and sender are always sent; text, location, attachments and context are added
            // only when present.
            if (message.text != null && !message.text.isEmpty())
                params.put("text", message.text);
            if (message.location != null)
                params.put("location", message.location.toJSONForPref());
            if (message.attachments.size() > 0)
                params.put("attachments", message.attachments.toJson());
            if (session.messageContextInfo != null)
                params.put("context", session.messageContextInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            final ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The JSON message is the first part, with no leading CRLF. Each attachment that has
            // bytes follows as its own part, using the attachment name as both the part name and
            // the filename. Attachments without data are not sent as parts.
            writeMultipartPart(params, os, null, "message", "application/json", "", false);
            if (message.attachments.size() > 0) {
                for (Attachment meta : message.attachments.items) {
                    if (meta.data != null) {
                        writeMultipartPart(params, os, meta.data, meta.name, meta.mimeType, meta.name, true);
                    }
                }
            }
            // The CRLF ends the last part's content, and the boundary with a trailing "--" closes
            // the body.
            os.write(String.format("\r\n--%s--", MULTIPART_BOUNDARY).getBytes(Charset.forName("UTF-8")));
            JsonBodyRequest request = new JsonBodyRequest(1, buildUrl("/messages"), params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {
                    SdkLog.debug("Request \"/sendMessages\" success: " + response);
                    // finishRequest runs before the callback, so the next waiting item is
                    // dispatched first.
                    finishRequest(ApiClient2.this, true);
                    if (contextInfo != null && session.messageContextInfo != null &&
                            session.messageContextInfo.toString().equals(contextInfo.toString())) {
                        session.setMessageContextInfo(null);
                    }
                    callback.onSuccess(response);
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    finishRequest(ApiClient2.this, false);
                    RequestError rerror = RequestError.fromVolleyError(error);
                    updateNetworkState();
                    // Only a no-connection error while still offline is resent. Timeouts, server
                    // errors and a no-connection error after the network returns go to the
                    // callback.
                    if (rerror.code == NO_NETWORK_CODE && !connected) {
                        // A no-network error while offline resends the whole message, which then waits in the queue.
                        sendMessages(message, callback);
                    }
                    else {
                        callback.onError(rerror);
                    }
                }
            }) {
                @Override
                public byte[] getBody() {
                    // Overriding getBody makes the request send the multipart bytes in os.
                    return os.toByteArray();
                }
            };
            request.addHeader("Accept-Encoding", "gzip,deflate");
            // The boundary here must match the one written into the body.
            request.addHeader("Content-Type", "multipart/form-data; boundary=" + MULTIPART_BOUNDARY);
            SdkLog.debug("Request \"/sendMessages\" sent !");
            // Goes through sendRequest rather than addToQueue, so the message waits behind
            // registration and earlier work.
            sendRequest(request, callback);
        } catch (IOException e) {
            SdkLog.debug("Request \"/sendMessages\" failed ! " + e.getLocalizedMessage());
            // The exception's message fills both message fields, under code -4.
            callback.onError(new RequestError(MULTIPART_ERROR_CODE, e.getLocalizedMessage(), e.getLocalizedMessage()));
        }
    }

    /**
     * Enqueues with no state or network check; sendRequest, register and DeferredRequest use it.
     * Responses are not cached and the tag is this client. The timeout starts at 30000 ms with 3
     * retries, and a backoff multiplier of 1 doubles it on each retry in Volley, so the attempts
     * wait 30, 60, 120 and 240 seconds.
     */
    public final void addToQueue(final Request request)
    {
        request.setShouldCache(false);
        request.setTag(this);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1f));
        this.requestQueue.add(request);
    }

    /**
     * The request url pointed at the server that the app's setting names (the system property
     * "acm.server", as app.api.ApiClient#httpClient() reads it): its scheme, host and port with the
     * path as built. Without the setting the url is used as built.
     */
    static String pointAtServer(String url) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse.
        return app.api.ApiClient.pointAtServer(okhttp3.HttpUrl.get(url)).toString();
    }
}
