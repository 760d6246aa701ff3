/*
 * Click handler that restarts MainActivity's task by starting a restart intent built from the
 * component of the intent that launched the activity.
 */
package com.mirefen.acmapp.activities;

import android.content.Intent;
import android.view.View;

public class MainRelaunchClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainRelaunchClickListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.startActivity(Intent.makeRestartActivityTask(activity.getIntent().getComponent()));
    }
}
