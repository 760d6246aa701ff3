/*
 * The conversation screen binds the shared ChatManager's message list to a RecyclerView through
 * SendMessageCallback, and pagerObserver passes each pager change on to that list. onCreate
 * registers the fragment with the SdkController and, if the controller has no poll action yet,
 * creates the DelayedAction that polls. onResume unpauses that action and loads a page, and
 * onPause pauses it and saves the draft. Text and images are sent through ChatManager.newMessage
 * or sendImage with a SentCallback, which reloads a page on success and passes failures to the
 * controller's listener. Images come either from the strip (selectedImagePath) or from
 * StartAndValidateAttachmentProvider, whose static pendingImage is read and cleared in
 * onActivityResult.
 */
package com.mitanix.dimelosdk.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import chat.Attachment;
import chat.Message2;
import chat.WelcomeMessageHolder;
import chat.ui.DelayedAction;
import chat.ui.FileDownloader;
import chat.ui.CursorRecyclerAdapter;
import chat.ui.GalleryAdapter;
import chat.ui.GalleryLoaderCallbacks;
import chat.ui.ItemSpacingDecoration;
import common.ImageUtils;
import com.mitanix.dimelosdk.helpers.Image.ImageData;


/**
 * The chat conversation: the messages of {@link ChatManager#messageList} (kept up to date through
 * an observer of the pager), the welcome message, and an input that sends text or picks an image
 * to send. While shown it loads new messages every few seconds and marks them read.
 */
public class ChatFragment extends Fragment implements ChatManager.MessagesListener, WelcomeMessageHolder.WelcomeMessageListener,
        GalleryLoaderCallbacks.GalleryHost, GalleryAdapter.GalleryClickListener {

    /** Messages asked for in one load. */
    static final int PAGE_SIZE = 20;

    /** What a tap on an attachment of a message does. */
    public interface AttachmentClickListener {
        void onAttachmentClick(Attachment attachment);
    }

    /**
     * Colours and typeface of the chat screens, usable before the fragment is shown. The app may
     * give the optional color resource mitanix_toolbar_title_color (else white) and
     * mitanix_tint_color (else the theme's colorAccent).
     */
    public static class ChatTheme {
        public int titleTextColor = Color.WHITE;
        public Typeface titleTypeface;
        public int tintColor;
        ChatFragment fragment;

        /**
         * Colours are looked up by resource name at run time, and getIdentifier returns 0 when the
         * app defines no such resource, which is why 0 is tested. Call this before apply:
         * tintColor stays 0 until then, and apply skips a 0 tint.
         */
        public void init(Context context, Resources resources) {
            int titleId = resources.getIdentifier("mitanix_toolbar_title_color", "color", context.getPackageName());
            if (titleId != 0) titleTextColor = resources.getColor(titleId, null);
            int tintId = resources.getIdentifier("mitanix_tint_color", "color", context.getPackageName());
            tintColor = resources.getColor(tintId != 0 ? tintId : R.color.colorAccent, null);
        }

        /** Tints the fragment's buttons (now if its views exist, else when they are made). */
        public void apply() {
            // apply may run before onCreateView has found the buttons, and this check makes that
            // call do nothing; onCreateView calls apply again once sendButton exists.
            if (fragment == null || fragment.sendButton == null || tintColor == 0) return;
            // mutate gives this button its own drawable state, so the tint does not spread to
            // other users of the same drawable resource.
            DrawableCompat.setTint(DrawableCompat.wrap(fragment.sendButton.getDrawable().mutate()), tintColor);
            DrawableCompat.setTint(DrawableCompat.wrap(fragment.attachButton.getDrawable().mutate()), tintColor);
        }
    }

    /**
     * Final and linked back in the constructor, so callers can configure the theme through
     * getChatStyle before any view exists.
     */
    public final ChatTheme chatTheme = new ChatTheme();
    /**
     * Shared through SdkController.appState and set in onCreate. Every view and lifecycle method
     * below relies on onCreate having run first.
     */
    public ChatManager chatManager;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public RecyclerView.Adapter messageAdapter;
    /**
     * adapter and messageAdapter hold the same SendMessageCallback; the observer notifies through
     * adapter.
     */
    public RecyclerView.Adapter adapter;
    public EditText input;
    public ImageButton sendButton;
    public ImageButton attachButton;
    public TextView welcomeView;
    public AttachmentClickListener attachmentClickListener;
    /** The strip of the latest photos, shown from the attach button; a selected one is sent by the send button. */
    public RecyclerView galleryView;
    public GalleryLoaderCallbacks galleryCallbacks;
    /**
     * While non-null, the send button sends this photo instead of the typed text. sendPhoto clears
     * it, and so does an unselect that does not come from picking another photo.
     */
    public String selectedImagePath;

    /** Forwards the pager's changes to the list as they happen (the pager changes on the main thread). */
    final RecyclerView.AdapterDataObserver pagerObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            runOnList(new DataSetChangedRunnable(ChatFragment.this));
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            runOnList(() -> adapter.notifyItemRangeChanged(start, count));
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            // After an insert the list scrolls to its last row, which brings new messages into
            // view.
            runOnList(() -> {
                adapter.notifyItemRangeInserted(start, count);
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            });
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            runOnList(new RangeRemovedRunnable(ChatFragment.this, start, count));
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            // A message moves when it is synced, so its row is redrawn in the new place too.
            runOnList(() -> {
                adapter.notifyItemMoved(from, to);
                adapter.notifyItemRangeChanged(to, count);
            });
        }
    };

    public ChatFragment() {
        // Gives the theme its fragment so that apply can reach the buttons.
        chatTheme.fragment = this;
    }

    public ChatTheme getChatStyle() {
        return chatTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getOrCreate makes sure a controller exists; onResume, onPause and onDestroy use
        // requireInstance and depend on this call.
        SdkController controller = SdkController.getOrCreate(requireContext());
        chatManager = controller.appState.connection;
        // Registered here and removed through removeAdapter in onDestroy; the poll walks this
        // list.
        controller.adapters.add(this);
        // Only the first fragment creates the poll action and later ones reuse it. onResume relies
        // on connection being non-null.
        if (controller.connection == null) {
            controller.connection = new DelayedAction(new PollRunnable(controller));
        }
        attachmentClickListener = new AttachmentOpener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mitanix_fragment_chat, container, false);
        recyclerView = view.findViewById(R.id.mitanix_messages);
        input = view.findViewById(R.id.mitanix_input);
        sendButton = view.findViewById(R.id.mitanix_send_button);
        attachButton = view.findViewById(R.id.mitanix_attach_button);
        welcomeView = view.findViewById(R.id.mitanix_welcome_message);
        galleryView = view.findViewById(R.id.mitanix_gallery);
        galleryView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        galleryView.addItemDecoration(new ItemSpacingDecoration(getContext()));
        layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps the rows at the bottom when there are fewer messages than
        // fit on screen.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is handed the pager's messages list itself. Positions stay correct only if
        // each pager change is notified, which pagerObserver does.
        adapter = messageAdapter = new SendMessageCallback(this, chatManager.messageList.messages);
        recyclerView.setAdapter(adapter);
        // Both registrations are undone in onDestroyView, so they last as long as the view.
        chatManager.messageList.observers.add(pagerObserver);
        chatManager.cacheHandler.listeners.add(this);
        // Shows the already cached welcome message at once instead of waiting for the listener.
        onWelcomeMessageChanged(chatManager.cacheHandler.welcomeMessage);
        // The draft is saved by onPause under "local_draft_text". A draft saved while the input
        // was empty restores as empty text.
        String draft = chatManager.jsonHandler.getDraftText();
        if (draft != null) input.setText(draft);
        sendButton.setOnClickListener(v -> sendText());
        attachButton.setOnClickListener(v -> chooseImageSource());
        // The buttons exist now, so the tint set earlier can be applied.
        chatTheme.apply();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkController controller = SdkController.requireInstance();
        // Unpauses polling and fetches a page right away, without waiting for the first poll.
        controller.connection.paused = false;
        chatManager.fetchMessages(PAGE_SIZE, this);
    }

    @Override
    public void onPause() {
        // The input text is saved as the draft even when it is empty, which replaces an earlier
        // draft.
        SdkController.requireInstance().connection.pause();
        chatManager.localStore.prefs.edit().putString("local_draft_text", input.getText().toString()).apply();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        chatManager.messageList.observers.remove(pagerObserver);
        chatManager.cacheHandler.listeners.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        SdkController.requireInstance().removeAdapter(this);
        super.onDestroy();
    }

    /** Whether the conversation is on screen now. */
    public boolean isDisplayed() {
        // A resumed fragment that is hidden does not count. This decides both whether messages are
        // marked read and which chat a poll loads.
        return isResumed() && isVisible();
    }

    /**
     * Does nothing before onCreateView has made the adapter.
     */
    public void reloadData() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** Nothing of the chat itself closes on Back, so the activity handles it. */
    public boolean handleBackPress() {
        return false;
    }

    /** Sends the photo selected in the strip, else the typed text (nothing when it is blank), and empties the input. */
    void sendText() {
        // A selected photo takes priority, and any typed text stays in the input.
        if (selectedImagePath != null) {
            sendPhoto(selectedImagePath);
            return;
        }
        // Text is trimmed, so input of only whitespace sends nothing and is not cleared.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) return;
        chatManager.newMessage(text, null, null, null, new SentCallback());
        input.setText("");
    }

    /** Asks for the image source: the camera or the gallery picker (param 0 or 1), or the strip of latest photos. */
    void chooseImageSource() {
        // The order of the entries sets the index: 0 camera and 1 gallery are passed on as
        // "param", and 2 opens the strip.
        String[] sources = {getString(R.string.mitanix_attach_camera), getString(R.string.mitanix_attach_gallery), getString(R.string.mitanix_attach_recent)};
        new AlertDialog.Builder(requireContext()).setItems(sources, (dialog, which) -> {
            if (which == 2) {
                showGallery();
            } else {
                // The provider activity leaves its image in pendingImage, which onActivityResult
                // reads for PICK_REQUEST.
                startActivityForResult(new Intent(getContext(), StartAndValidateAttachmentProvider.class).putExtra("param", which), PICK_REQUEST);
            }
        }).show();
    }

    void showGallery() {
        galleryView.setVisibility(View.VISIBLE);
        // The first opening creates the callbacks and sets this fragment as their click listener;
        // each later opening reloads the gallery.
        if (galleryCallbacks == null) {
            galleryCallbacks = new GalleryLoaderCallbacks(this, this);
            galleryCallbacks.clickListener = this;
        } else {
            galleryCallbacks.loadGallery();
        }
    }

    /** Sends the photo file at path and closes the strip. */
    void sendPhoto(String path) {
        // The bytes are read once and passed in ImageData twice: decoded to a bitmap, and raw. The
        // file name is taken from the same path.
        try (FileInputStream in = new FileInputStream(new File(path))) {
            byte[] bytes = ImageUtils.readBytes(in);
            chatManager.sendImage(new ImageData(android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length), bytes), new File(path).getName(), new SentCallback());
        } catch (IOException e) {
            com.mitanix.dimelosdk.helpers.SdkLog.error("Error", e.getLocalizedMessage());
            Toast.makeText(requireContext(), String.valueOf(e.getLocalizedMessage()), Toast.LENGTH_LONG).show();
            new SentCallback().onFailure(null, new ApiRequestManager.RequestError(-1, "", String.valueOf(e.getLocalizedMessage())));
        }
        // Cleared on success and on failure alike, so the next tap does not send the same photo
        // again.
        selectedImagePath = null;
        galleryView.setVisibility(View.GONE);
    }

    @Override
    public void onGalleryLoaded(CursorRecyclerAdapter galleryAdapter) {
        // The adapter is set only when it changes, so a reload does not reset the strip.
        if (galleryView.getAdapter() != galleryAdapter) galleryView.setAdapter(galleryAdapter);
    }

    @Override
    public void onImageSelected(String path) {
        selectedImagePath = path;
    }

    @Override
    public void onImageNotSelected(String path, boolean selectedOtherElement) {
        // An unselect that comes from choosing another photo leaves the path alone;
        // onImageSelected sets it to the new one.
        if (!selectedOtherElement) selectedImagePath = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reloads only when the strip has been opened before and the first permission in the
        // result was granted.
        if (galleryCallbacks != null && grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            galleryCallbacks.loadGallery();
        }
    }

    /**
     * Request code for the StartAndValidateAttachmentProvider activity started by
     * chooseImageSource.
     */
    static final int PICK_REQUEST = 6;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs a non-null pending image. It is cleared after being sent, so a later result does
        // not send it again.
        if (requestCode == PICK_REQUEST && resultCode == android.app.Activity.RESULT_OK && StartAndValidateAttachmentProvider.pendingImage != null) {
            chatManager.sendImage(StartAndValidateAttachmentProvider.pendingImage, null, new SentCallback());
            StartAndValidateAttachmentProvider.pendingImage = null;
        }
    }

    @Override
    public void onWelcomeMessageChanged(String welcomeMessage) {
        // Before onCreateView, and after a view is gone but still referenced, a null welcomeView
        // makes this do nothing.
        if (welcomeView == null) return;
        welcomeView.setText(welcomeMessage);
        // A null or empty message hides the view.
        welcomeView.setVisibility(welcomeMessage == null || welcomeMessage.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void runOnList(Runnable step) {
        if (recyclerView != null) step.run();
    }

    @Override
    public void onMessages(List<Message2> messages, long since, long until, boolean more) {
        // Only a chat on screen marks messages read; messages loaded while it is hidden stay
        // unread.
        if (isDisplayed()) chatManager.markMessagesRead();
        new ConnectRunnable(SdkController.requireInstance()).run();
    }

    @Override
    public void onError(ApiRequestManager.RequestError error) {
        new ConnectRunnable(SdkController.requireInstance()).run();
    }

    @Override
    public void onCancel() {
    }

    /** The answer of a send: a failed one stays in the list as pending. */
    class SentCallback implements ChatManager.ResultCallback<Void> {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Void value) {
            // After a successful send the latest page is reloaded through this fragment's
            // MessagesListener methods.
            chatManager.fetchMessages(PAGE_SIZE, ChatFragment.this);
        }

        @Override
        public void onFailure(Message2 message, ApiRequestManager.RequestError error) {
            // The controller's listener is optional, and a failure is dropped when none is set.
            if (SdkController.requireInstance().listener != null) SdkController.requireInstance().listener.onError(error);
        }

        @Override
        public void onCancel() {
        }
    }

    /** One poll: loads what came since the last load, for every chat on screen. */
    static class PollRunnable implements Runnable {
        final SdkController controller;

        PollRunnable(SdkController controller) {
            this.controller = controller;
        }

        @Override
        public void run() {
            // Walks the registered chats in order, fetches for the first displayed one, and stops
            // there. When none is displayed, the poll loads nothing.
            for (ChatFragment chat : controller.adapters) {
                if (chat.isDisplayed()) {
                    chat.chatManager.fetchMessages(PAGE_SIZE, chat);
                    return;
                }
            }
        }
    }

    /** Opens an image attachment full screen; another file is downloaded and shared. */
    static class AttachmentOpener implements AttachmentClickListener {
        final ChatFragment fragment;

        AttachmentOpener(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAttachmentClick(Attachment attachment) {
            // An attachment with no URL does nothing.
            if (attachment.url == null || attachment.url.isEmpty()) return;
            // Attachments with no MIME type or a non-image type are downloaded with FileDownloader
            // rather than opened.
            if (attachment.mimeType == null || !attachment.mimeType.startsWith("image/")) {
                new FileDownloader(fragment.getContext(), fragment).download(attachment.url, attachment.name);
                return;
            }
            ChatTheme theme = fragment.chatTheme;
            // The theme's colours go to AttachmentActivity as extras, so its bar matches the chat.
            Intent intent = new Intent(fragment.getContext(), AttachmentActivity.class)
                    .putExtra("dataURL", attachment.url)
                    .putExtra("navigationBarItemTintColor", theme.tintColor)
                    .putExtra("navigationBarTitleColor", theme.titleTextColor);
            fragment.startActivity(intent);
        }
    }
}
