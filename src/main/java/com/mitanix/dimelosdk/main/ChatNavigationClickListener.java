/*
 * Handles the chat toolbar's navigation click: it goes up to the activity's declared parent when
 * the manifest names one, otherwise it falls back to the activity's back handling.
 */
package com.mitanix.dimelosdk.main;

import android.view.View;

import androidx.core.app.NavUtils;

public class ChatNavigationClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatNavigationClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NavUtils.getParentActivityIntent(activity) == null) {
            activity.onBackPressed();
        } else {
            NavUtils.navigateUpFromSameTask(activity);
        }
    }
}
