/*
 * Click handler with the same effect as MainRelaunchClickListener: it starts a restart-task intent
 * for the component that launched MainActivity.
 */
package com.mirefen.acmapp.activities;

import android.content.Intent;
import android.view.View;

public class MainRestartClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainRestartClickListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.startActivity(Intent.makeRestartActivityTask(activity.getIntent().getComponent()));
    }
}
