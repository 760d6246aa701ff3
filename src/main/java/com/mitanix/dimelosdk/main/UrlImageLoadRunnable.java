/*
 * Loads an image by URL through the client's imageLoader and retries failed loads by queuing a
 * fresh runnable through runWhenReady. Retries share the client's requestRetryCount, so the limit
 * applies across all URL loads of that client.
 */
package com.mitanix.dimelosdk.main;

import com.mitanix.dimelosdk.helpers.Image.ImageData;
import com.android.volley.VolleyError;

public class UrlImageLoadRunnable implements Runnable {
    public final ApiClient2 client;
    public final String url;
    public final ApiClient2.ImageResultCallback listener;

    public UrlImageLoadRunnable(ApiClient2 client, String url, ApiClient2.ImageResultCallback listener) {
        this.client = client;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        com.mitanix.dimelosdk.helpers.ImageLoader.Listener imageListener = new com.mitanix.dimelosdk.helpers.ImageLoader.Listener() {
            @Override
            public void onError(VolleyError error) {
                ApiClient2.RequestError rError = ApiClient2.RequestError.fromVolleyError(error);
                // Example: counted failures raise the count to 11 by the eleventh failure. The
                // twelfth failure sees 11 > 10, resets the count and reports the error.
                if (client.requestRetryCount > 10) {
                    client.requestRetryCount = 0;
                    listener.onError(rError);
                }
                else {
                    // -3 is the no-connection code, so offline failures do not count toward the
                    // limit.
                    if (rError.code != -3)
                        client.requestRetryCount++;
                    client.runWhenReady(new UrlImageLoadRunnable(client, url, listener), listener);
                }
                // Closes the request as successful even after an error, which dispatches the next
                // waiting item, possibly the retry just queued.
                ApiClient2.finishRequest(client, true);
            }

            @Override
            public void onImage(ImageData image, boolean finished) {
                if (image == null || image.bitmap == null)
                    listener.onEmpty();
                else {
                    // finishRequest runs only for a non-final image; a final image reaches the
                    // listener without draining the queue.
                    if (!finished)
                        ApiClient2.finishRequest(client, true);
                    listener.onSuccess(image, finished);
                }
            }
        };
        client.imageLoader.load(this.url, imageListener);
    }
}
