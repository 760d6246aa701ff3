/*
 * Adapter over the list it is given, which ChatFragment passes as the pager's message list, so
 * counts and positions follow that list directly. Each bind sets every part of the row again
 * (side, name, text, pending mark, image area) because rows are recycled between messages. The
 * first attachment is loaded through the owner's ChatManager.loadImage with an ImageLoadCallback
 * that gets the holder. MessageHolder's setImage, showImage and applyImageSize are the helpers for
 * showing the result.
 */
package com.mitanix.dimelosdk.main;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;

import java.util.List;

import chat.Attachment;
import chat.Message2;
import chat.ui.LinkifyTask;
import chat.ui.Linkifier;

/**
 * The list of the chat's messages: the user's on one side, the agent's and the system's on the
 * other, each with its text (links made clickable), its first image attachment or its location,
 * and a pending mark until the server has it.
 */
public class SendMessageCallback extends RecyclerView.Adapter<SendMessageCallback.MessageHolder> {

    public final ChatFragment owner;
    public final List<Message2> messages;

    public SendMessageCallback(ChatFragment owner, List<Message2> messages) {
        this.owner = owner;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mitanix_row_message, parent, false), owner);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        Message2 message = messages.get(position);
        // The user's messages sit at the end side and all others at the start.
        holder.bubble.setGravity(message.isFromUser() ? Gravity.END : Gravity.START);
        holder.senderName.setText(message.isFromUser() ? "" : message.userName);
        holder.senderName.setVisibility(message.isFromUser() || message.userName == null || message.userName.isEmpty() ? View.GONE : View.VISIBLE);
        // For a message with a location, the address replaces the text.
        String text = message.hasLocation() ? message.location.address : message.text;
        holder.textView.setText(text);
        holder.textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        if (text != null && !text.isEmpty()) {
            // Linking runs as a task on the text view after its text is set; an empty text starts
            // no task.
            new LinkifyTask(new Linkifier(), holder.textView).execute();
        }
        holder.pendingIndicator.setVisibility(message.synced ? View.GONE : View.VISIBLE);
        // The image area and its click listener are reset first, so a recycled row does not keep
        // the previous message's image or tap action.
        holder.imageLayout.setVisibility(View.GONE);
        holder.imageFrame.setOnClickListener(null);
        if (message.attachments != null && !message.attachments.items.isEmpty()) {
            Attachment attachment = message.attachments.items.get(0);
            holder.imageLayout.setVisibility(View.VISIBLE);
            // The first child of the switcher shows while loading; setImage switches to the second
            // once a bitmap arrives.
            holder.imageSwitcher.setDisplayedChild(0);
            // Only the first attachment is shown, even when a message has several.
            owner.chatManager.loadImage(message, attachment, holder.itemView.getContext(), new ImageLoadCallback(holder, attachment, message));
        }
    }

    /** The views of one message row. */
    public static class MessageHolder extends RecyclerView.ViewHolder {
        public final ChatFragment owner;
        public final LinearLayout bubble;
        public final TextView senderName;
        public final TextView textView;
        public final View imageLayout;
        public final View progressView;
        public final View imageFrame;
        public final ViewAnimator imageSwitcher;
        public final ImageView imageView;
        public final View pendingIndicator;

        public MessageHolder(View itemView, ChatFragment owner) {
            super(itemView);
            this.owner = owner;
            bubble = itemView.findViewById(R.id.mitanix_bubble);
            senderName = itemView.findViewById(R.id.mitanix_sender_name);
            textView = itemView.findViewById(R.id.mitanix_message_text);
            imageLayout = itemView.findViewById(R.id.mitanix_image_layout);
            progressView = itemView.findViewById(R.id.mitanix_image_progress);
            imageFrame = itemView.findViewById(R.id.mitanix_image_frame);
            imageSwitcher = itemView.findViewById(R.id.mitanix_image_switcher);
            imageView = itemView.findViewById(R.id.mitanix_image);
            pendingIndicator = itemView.findViewById(R.id.mitanix_pending);
            // LinkMovementMethod lets the links that LinkifyTask adds respond to taps.
            textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        }

        /** Shows the bitmap (fading it in unless it came at once) and the pending mark. */
        public void setImage(Bitmap bitmap, boolean immediate, boolean pending) {
            imageView.setImageBitmap(bitmap);
            imageSwitcher.setDisplayedChild(1);
            pendingIndicator.setVisibility(pending ? View.VISIBLE : View.GONE);
            // Unless immediate, the image starts fully transparent and fades in to opaque over 200
            // ms.
            if (!immediate) {
                imageView.setAlpha(0f);
                imageView.animate().alpha(1f).setDuration(200).start();
            }
        }

        /** Shows the bitmap inside the frame. */
        public void showImage(Bitmap bitmap, View frame, boolean immediate, boolean pending) {
            frame.setVisibility(View.VISIBLE);
            setImage(bitmap, immediate, pending);
        }

        /** Sizes the frame to the image's proportions, at most 240 dp wide. */
        public void applyImageSize(ViewGroup.LayoutParams params, int width, int height) {
            // The width is capped at 240 dp and the height keeps the image's ratio. Example at
            // density 2 with a 600x300 image: maxWidth 480, width 480, height 480*300/600 = 240. A
            // zero width would divide by zero, so it gets a fixed 300 dp height instead. Integer
            // division rounds the height down.
            int maxWidth = dpToPx(240);
            params.width = Math.min(maxWidth, width);
            params.height = width == 0 ? dpToPx(300) : params.width * height / width;
        }

        public int dpToPx(int dp) {
            // Uses the system's display metrics, not those of the view's context.
            return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
        }
    }
}
