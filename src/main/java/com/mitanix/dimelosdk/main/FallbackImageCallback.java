/*
 * Image callback that shows a bundled placeholder bitmap while an image loads and when it fails,
 * then swaps in the loaded bitmap on success. The handlers only act on the MessageHolder's views.
 * The message's synced flag decides whether the pending indicator shows, and it is also passed to
 * setImage.
 */
package com.mitanix.dimelosdk.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.mitanix.dimelosdk.helpers.Image.ImageData;
import com.mirefen.acmapp.R;

import chat.Message2;

public class FallbackImageCallback implements ChatManager.ImageCallback {
    public final SendMessageCallback.MessageHolder holder;
    public final Message2 message;
    public FallbackImageCallback(SendMessageCallback.MessageHolder holder, Message2 message) {
        this.holder = holder;
        this.message = message;
    }
    @Override
    public void onStart() {
        this.holder.imageLayout.setVisibility(View.VISIBLE);
        this.holder.progressView.setVisibility(View.GONE);
        // onStart and onError draw the same placeholder, so after a failed load the user still
        // sees the image shown at start.
        Bitmap errorBitmap = BitmapFactory.decodeResource(this.holder.itemView.getContext().getResources(), R.drawable.placeholder);
        this.holder.setImage(errorBitmap, true, true);
    }
    @Override
    public void onError(ApiRequestManager.RequestError error) {
        this.holder.imageLayout.setVisibility(View.VISIBLE);
        this.holder.progressView.setVisibility(View.GONE);
        Bitmap errorBitmap = BitmapFactory.decodeResource(this.holder.itemView.getContext().getResources(), R.drawable.placeholder);
        this.holder.setImage(errorBitmap, true,  true);
    }
    @Override
    public void onResult(ImageData imageData, boolean synchronous) {
        this.holder.imageSwitcher.setDisplayedChild(1);
        // An unsynced message keeps the pending indicator visible over the real image.
        this.holder.pendingIndicator.setVisibility(this.message.synced?View.GONE:View.VISIBLE);
        this.holder.imageLayout.setVisibility(View.VISIBLE);
        this.holder.progressView.setVisibility(View.GONE);
        this.holder.setImage(imageData.bitmap, synchronous,!this.message.synced);
    }
    @Override
    public void onCancel() {

    }
}
