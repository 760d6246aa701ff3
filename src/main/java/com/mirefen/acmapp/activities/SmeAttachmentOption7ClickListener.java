/*
 * Starts the attachment pick for option 7 on the SME attachment screen by passing the activity and
 * 7 to its static pickAttachment.
 */
package com.mirefen.acmapp.activities;

import android.view.View;

public class SmeAttachmentOption7ClickListener implements View.OnClickListener {
    public final SMEAttahmentActivity activity;

    public SmeAttachmentOption7ClickListener(SMEAttahmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SMEAttahmentActivity.pickAttachment(activity, 7);
    }
}
