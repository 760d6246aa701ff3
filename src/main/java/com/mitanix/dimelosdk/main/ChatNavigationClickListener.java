package com.mitanix.dimelosdk.main;

import android.view.View;

import activity.NavigationHelper;

public class ChatNavigationClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatNavigationClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NavigationHelper.getParentIntent(activity) == null) {
            activity.onBackPressed();
        } else {
            NavigationHelper.navigateToParent(activity);
        }
    }
}
