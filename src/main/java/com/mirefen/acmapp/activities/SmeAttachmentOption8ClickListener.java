/*
 * Starts the attachment pick for option 8 on the SME attachment screen by passing the activity and
 * 8 to its static pickAttachment.
 */
package com.mirefen.acmapp.activities;

import android.view.View;

public class SmeAttachmentOption8ClickListener implements View.OnClickListener {
    public final SMEAttahmentActivity activity;

    public SmeAttachmentOption8ClickListener(SMEAttahmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SMEAttahmentActivity.pickAttachment(activity, 8);
    }
}
