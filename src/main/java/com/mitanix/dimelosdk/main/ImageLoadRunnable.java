/*
 * Holds a preview-image load that loadPreviewImage created, waiting in pendingRequests until the
 * client is ready. run loads the attachment's URL through the client's imageLoader, and a
 * PreviewImageCallback built from this runnable receives the outcome.
 */
package com.mitanix.dimelosdk.main;

import chat.Attachment;

public class ImageLoadRunnable implements Runnable {
    public final ApiClient2 client;
    public final Attachment attachment;
    public final ApiClient2.ImageResultCallback listener;

    public ImageLoadRunnable(ApiClient2 client, Attachment attachmentData, ApiClient2.ImageResultCallback listener) {
        this.client = client;
        this.attachment = attachmentData;
        this.listener = listener;

    }

    @Override
    public void run() {
        final com.mitanix.dimelosdk.helpers.ImageLoader.Listener imageListener = new PreviewImageCallback(this);
        client.imageLoader.load(this.attachment.url, imageListener);
    }
}
