/*
 * Turns a click on its view into the attachment activity's back handling, so the button behaves
 * like the system back key.
 */
package com.mitanix.dimelosdk.main;

import android.view.View;

public class AttachmentBackClickListener implements View.OnClickListener {
    public final AttachmentActivity activity;

    public AttachmentBackClickListener(AttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
