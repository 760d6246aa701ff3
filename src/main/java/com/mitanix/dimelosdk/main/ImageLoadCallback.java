/*
 * Image callback for an attachment in a message row. onStart shows the switcher's first child.
 * onResult sizes the frame, shows the bitmap, switches to the second child and makes the frame
 * open the attachment through the owner's click listener. onError and onCancel leave the views
 * untouched, so a failed load stays on the first child.
 */
package com.mitanix.dimelosdk.main;

import android.view.View;
import android.view.ViewGroup;

import com.mitanix.dimelosdk.helpers.Image.ImageData;

import chat.Attachment;
import chat.Message2;

public class ImageLoadCallback implements ChatManager.ImageCallback {
    public final Attachment item;
    public final Message2 message;
    public final SendMessageCallback.MessageHolder holder;
    public ImageLoadCallback(SendMessageCallback.MessageHolder holder, Attachment attachment, Message2 message) {
        this.holder = holder;
        this.item = attachment;
        this.message = message;
    }
    @Override
    public void onCancel() {

    }
    @Override
    public void onError(ApiRequestManager.RequestError error) {

    }
    @Override
    public void onResult(ImageData imageData, boolean synchronous) {
        ViewGroup.LayoutParams frameParams;
        ViewGroup.LayoutParams imageParams;

        frameParams = this.holder.imageFrame.getLayoutParams();
        imageParams = this.holder.imageView.getLayoutParams();

        // Known dimensions go to applyImageSize as width then height; without them the frame gets
        // a fixed 300 dp height, converted to pixels.
        if (this.item.dimensions != null) {
            this.holder.applyImageSize(frameParams, this.item.dimensions[0], this.item.dimensions[1]);
        }
        else {
            frameParams.height = this.holder.dpToPx(300);
        }
        // The image view itself always wraps its content; only the frame's size varies per
        // attachment.
        imageParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.holder.imageFrame.setLayoutParams(frameParams);
        this.holder.imageView.setLayoutParams(imageParams);
        this.holder.showImage(imageData.bitmap, holder.imageFrame, synchronous, !message.synced);

        this.holder.imageSwitcher.setDisplayedChild(1);
        this.holder.pendingIndicator.setVisibility(message.synced?View.GONE:View.VISIBLE);
        // A new listener is set on each result, and it reads the holder's owner only when clicked.
        this.holder.imageFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageLoadCallback.this.holder.owner.attachmentClickListener.onAttachmentClick(ImageLoadCallback.this.item);

            }
        });

    }
    @Override
    public void onStart() {
        this.holder.imageSwitcher.setDisplayedChild(0);

    }
}
