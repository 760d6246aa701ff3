/*
 * Handles the preview image result for one ImageLoadRunnable. A failure is retried through the
 * client's loadPreviewImage until the client's retry counter passes ten, then reported to the
 * runnable's listener. On failure, and on a result that is not finished, it calls
 * ApiClient2.finishRequest so the queue moves on.
 */
package com.mitanix.dimelosdk.main;

import com.mitanix.dimelosdk.helpers.Image.ImageData;
import com.android.volley.VolleyError;

class PreviewImageCallback implements com.mitanix.dimelosdk.helpers.ImageLoader.Listener {

    public final ImageLoadRunnable runnable;

    public PreviewImageCallback(ImageLoadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onError(VolleyError error) {
        ApiClient2.RequestError rError = ApiClient2.RequestError.fromVolleyError(error);
        // The counter lives on the client, so retries of all images add to it. Errors with code -3
        // are retried without counting.
        if (runnable.client.imageRetryCount > 10) {
            // Reset before reporting, so the next image starts from zero.
            runnable.client.imageRetryCount = 0;
            runnable.listener.onError(rError);
        }
        else {
            if (rError.code != -3)
                runnable.client.imageRetryCount++;
            runnable.client.loadPreviewImage(runnable.attachment, runnable.listener);
        }
        // Drains the next queued request even after a failure.
        ApiClient2.finishRequest(runnable.client, true);
    }

    @Override
    public void onImage(ImageData image, boolean finished) {
        // A missing image or bitmap goes to onEmpty, without finishRequest.
        if (image == null || image.bitmap == null)
            runnable.listener.onEmpty();
        else {
            if (!finished)
                ApiClient2.finishRequest(runnable.client, true);
            runnable.listener.onSuccess(image, finished);
        }
    }
}
