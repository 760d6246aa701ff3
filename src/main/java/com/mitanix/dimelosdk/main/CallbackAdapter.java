/*
 * Adapts an ApiRequestManager image-result callback onto a ChatManager.ImageCallback and forwards
 * each event. An empty result becomes start, a queued request becomes cancel, and a success
 * payload is cast to ImageData before it reaches the listener.
 */
package com.mitanix.dimelosdk.main;

import com.mitanix.dimelosdk.helpers.Image.ImageData;

public class CallbackAdapter implements ApiRequestManager.ImageResultCallback {

    public final ChatManager.ImageCallback listener;

    public CallbackAdapter(ChatManager chatManager, ChatManager.ImageCallback listener) {
        this.listener = listener;
    }

    public void onEmpty() {
        listener.onStart();
    }

    public void onSuccess(Object object, boolean fromCache) {
        ImageData imageData = (ImageData) object;
        listener.onResult(imageData, fromCache);
    }

    public void onError(ApiRequestManager.RequestError e) {
        listener.onError(e);
    }

    @Override
    public void onQueued() {
        listener.onCancel();
    }
}
