/*
 * Triggers loading of the next page of chat messages when the user scrolls up, reading and writing
 * ChatActivity's paging fields. Loading proceeds only while fewer messages are held than the
 * model's total count and the activity's isLoading flag is true. The flag is cleared before
 * loadMessages is called, so further scrolls do nothing until it is set to true again, as
 * ChatSendResponseHandler does.
 */
package com.mirefen.acmapp.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final ChatActivity activity;

    public ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A negative dy means the list scrolled towards its start.
        if (dy < 0) {
            activity.initialPage = activity.layoutManager.getChildCount();
            activity.pendingCount = activity.layoutManager.getItemCount();
            activity.lastCount = activity.layoutManager.findLastVisibleItemPosition();
            if (activity.messages.size() < activity.chatMessages.getCount()) {
                if (activity.isLoading) {
                    // Example: 10 children, a last visible position of 25 and 40 items give 35,
                    // which is not above 40, so the next page loads. A last visible position of 35
                    // gives 45, and nothing happens.
                    if ((activity.initialPage + activity.lastCount) > activity.pendingCount) {

                    } else {
                        activity.isLoading = false;
                        activity.loadMoreProgress.setVisibility(View.VISIBLE);
                        activity.currentPage = activity.currentPage + 1;
                        activity.loadMessages();
                    }
                }
            }
        }
    }


}
