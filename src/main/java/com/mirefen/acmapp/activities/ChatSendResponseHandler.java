/*
 * Handles the reply to sending a chat message. Both callbacks tear down the shared loading dialog
 * held in AppHelper. A status code of "200" restarts ChatActivity's paging from page 1 with empty
 * message state, reloads the messages and clears the input box; any other status leaves the screen
 * unchanged.
 */
package com.mirefen.acmapp.activities;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.ChatMessagesModel;
import com.mirefen.acmapp.models.SendMessageModel;

import java.util.ArrayList;

import app.poi.AppHelper;
import callbacks.ChatMessageCallback;

public class ChatSendResponseHandler implements ChatMessageCallback {
    public final ChatActivity activity;

    public ChatSendResponseHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing() == true) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResponse(Object responseObject, String message, boolean connected) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing() == true) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }
        try {

            SendMessageModel response = (SendMessageModel) responseObject;
            // The status code is compared through toString(), so the check is against the text
            // "200" whatever type getStatusCode returns.
            if (response.getStatusCode().toString().equals("200")) {
                // Page, list, model and isLoading are reset together because ChatScrollListener
                // compares the list size with the model's count and loads only while isLoading is
                // true.
                activity.currentPage = 1;
                activity.messages = new ArrayList<>();
                activity.chatMessages = new ChatMessagesModel();
                activity.isLoading = true;
                activity.loadMessages();
                activity.messageInput.setText("");
            }

        } catch (JsonSyntaxException e) {
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing() == true) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ex) {

            }

        }
    }
}
