/*
 * Click handler that leaves the attachment screen and opens SMEMainActivity.
 */
package com.mirefen.acmapp.activities;

import android.content.Intent;
import android.view.View;

public class ReturnToMainClickListener implements View.OnClickListener {
    public final SMEAttahmentActivity activity;

    public ReturnToMainClickListener(SMEAttahmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so back cannot return to them.
        activity.finishAffinity();

        activity.startActivity(new Intent(activity, SMEMainActivity.class));
    }
}
