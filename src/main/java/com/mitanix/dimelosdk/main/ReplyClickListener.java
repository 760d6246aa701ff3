/*
 * Click listener that behaves like the item listener: it ignores the clicked view and sends its
 * attachment to the holder owner's attachmentClickListener.
 */
package com.mitanix.dimelosdk.main;

import android.view.View;

import chat.Attachment;

public class ReplyClickListener implements View.OnClickListener {
    public  final chat.Attachment item;
    public  final SendMessageCallback.MessageHolder holder;

    public ReplyClickListener(SendMessageCallback.MessageHolder holder, Attachment item) {
        this.holder = holder;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        this.holder.owner.attachmentClickListener.onAttachmentClick(this.item);
    }
}
