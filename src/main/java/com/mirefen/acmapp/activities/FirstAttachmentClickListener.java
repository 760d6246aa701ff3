/*
 * Click handler that asks SMEAttahmentActivity to choose an attachment for slot 1, the first slot
 * AttachmentUploadCallback maps to a status image.
 */
package com.mirefen.acmapp.activities;

import android.view.View;

public class FirstAttachmentClickListener implements View.OnClickListener {
    public final SMEAttahmentActivity activity;

    public FirstAttachmentClickListener(SMEAttahmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SMEAttahmentActivity.selectAttachment(activity, 1);
    }
}
