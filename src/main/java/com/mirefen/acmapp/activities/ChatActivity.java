/*
 * Shows a paged chat conversation in a RecyclerView and sends new messages from the input field.
 * onCreate wires the views, attaches a ChatScrollListener and requests the page held in
 * currentPage; the response handler either builds the adapter (page 1) or puts the older page in
 * front of the shared messages list and refreshes the adapter. The keyboard send action and the
 * send button both call the static sendMessage, which shows a blocking loading dialog kept in
 * AppHelper and posts the trimmed text. Both requests name the user by the stored Login object's
 * billing number passed through AppHelper.encryptWithFixedKey.
 */
package com.mirefen.acmapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.ChatMessagesModel;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;
import adapters.ChatAdapter;
import callbacks.ChatMessageCallback;
import app.poi.AppHelper;
import network.HttpClient;
import network.LoadMessagesListener;
import network.SendMessageListener;
import prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ChatActivity extends AppCompatActivity {
    public Activity activity;
   /**
    * Backing list for the adapter, in the order shown after reversal; the page-1 path fills it in
    * place, while later pages replace it with a new list.
    */
   public ArrayList<ChatMessagesModel.Item> messages;
   /**
    * Page number sent by loadMessages; onFailure rolls it back by one when it is above 1.
    */
   public int currentPage = 1;

    public ChatMessagesModel chatMessages;
    public RecyclerView messageList;
    public EditText messageInput;
    public ImageView sendButton;
    /**
     * Hidden again whenever a page above 1 answers or fails.
     */
    public ProgressBar loadMoreProgress;
   public int lastCount;
    public ChatAdapter chatAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Set to true by both the response and the failure path.
     */
    public boolean isLoading = true;

    public int initialPage = 0;
    public int pendingCount;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
      activity=this;
        messageList=findViewById(R.id.recyclerChat);
        sendButton=findViewById(R.id.ivSendMessage);
        messageInput=findViewById(R.id.etMessage);
        chatMessages=new ChatMessagesModel();
        loadMoreProgress=findViewById(R.id.loadMore);
        messages=new ArrayList<>();
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation( LinearLayoutManager.VERTICAL );
        messageList.setLayoutManager(layoutManager);
        messageList.addOnScrollListener(new ChatScrollListener(this));

        // Load initial messages
        loadMessages();
        messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage(ChatActivity.this);
                    return true;
                }
                return false;
            }
        });

        // Handle send button click
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(ChatActivity.this);
            }
        });



    }
    /**
     * Posts the username and page to chats/load; the handler below runs when LoadMessagesListener
     * reports a result.
     */
    public final void loadMessages() {
        String username = AppHelper.encryptWithFixedKey(((LoginModel) PrefsHelper.getObject(this, "Login", LoginModel.class)).getBillingNumber(), this);
        HttpClient ApiResponce = new HttpClient();
        // The page value is captured now, while the handler reads currentPage again when the
        // answer arrives.
        String page = String.valueOf(currentPage);
      ChatMessageCallback chatResponseHandler=new ChatMessageCallback() {
          @Override
          public void onResponse(Object responseData, String requestURL, boolean fromCache) {
              try {
                  isLoading=true;
                     ArrayList<ChatMessagesModel.Item> messages1=new ArrayList<>();
                  // Any JsonSyntaxException inside this try is caught and ignored, leaving the
                  // list unchanged.
                  chatMessages = (ChatMessagesModel) responseData;
                  if (currentPage>1){
                      loadMoreProgress.setVisibility(View.GONE);

                  }
                        if (currentPage == 1) {
                            messages.addAll(chatMessages.getData().getItems());
                            // On the first load messages is empty, so this reverses just the
                            // received page; for example items [C, B, A] become [A, B, C].
                            Collections.reverse(messages);
                            chatAdapter = new ChatAdapter(activity, messages);
                            messageList.setAdapter(chatAdapter);
                            // Scrolling only for a non-empty page keeps the target index from
                            // being -1.
                            if (chatMessages.getData().getItems().size() > 0) {
                                messageList.smoothScrollToPosition(chatMessages.getData().getItems().size() - 1);
                            }
                        }
                        else {
                            // Older messages go in front of the ones already shown
                            messages1.addAll(messages);
                            // Example: shown [D, E], page 2 returns [C, B, A]; sortedList becomes
                            // [A, B, C] and messages becomes [A, B, C, D, E].
                            messages =new ArrayList<>();
                            ArrayList<ChatMessagesModel.Item> sortedList =new ArrayList<>();
                            sortedList.addAll(chatMessages.getData().getItems());
                            Collections.reverse(sortedList);
                            messages.addAll(sortedList);
                            messages.addAll(messages1);
                            // The adapter must be given the new list reference, because messages
                            // no longer points at the list it held; this path relies on
                            // chatAdapter having been created by an earlier page-1 response.
                            chatAdapter.messages=messages;
                            chatAdapter.notifyDataSetChanged();
                        }
                  } catch (JsonSyntaxException e) {

              }
          }

          @Override
          public void onFailure(String responseBody) {
              if (currentPage > 1) {
                  loadMoreProgress.setVisibility(View.GONE);
                  currentPage--;
              }
              isLoading = true;
          }
      };
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username",username);
        params.put("page", page);
        new HttpClient().post("chats/load",params,
                new LoadMessagesListener(ApiResponce,chatResponseHandler));
    }

    /**
     * Static and takes the activity explicitly; empty or whitespace-only input does nothing, so no
     * dialog appears.
     */
    public static void sendMessage(ChatActivity activity) {
        if (!activity.messageInput.getText().toString().trim().equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
            // The indicator and dialog go into static AppHelper fields rather than locals, so code
            // outside this method can reach them after it returns.
            AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);

            builder.setView(dialogView);
            AppHelper.loadingDialog = builder.create();
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            // Not cancelable, so the back key cannot dismiss the dialog while the send is pending.
            AppHelper.loadingDialog.setCancelable(false);

            AppHelper.loadingDialog.show();
            AppHelper.loadingIndicator.show();
            HttpClient ApiResponce = new HttpClient();
            // Read and trimmed again, giving the same non-blank text the check above accepted.
            String text = activity.messageInput.getText().toString().trim();
            ChatSendResponseHandler sendResponseHandler = new ChatSendResponseHandler(activity);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("username", AppHelper.encryptWithFixedKey(((LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class)).getBillingNumber(), activity));
            params.put("text", text);
            new HttpClient().post("chats/send-message", params,
                    new SendMessageListener(ApiResponce, sendResponseHandler));
        }

    }



}
