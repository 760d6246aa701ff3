/*
 * Click handler that asks SMEAttahmentActivity to choose an attachment for slot 9, the highest
 * slot AttachmentUploadCallback maps to a status image.
 */
package com.mirefen.acmapp.activities;

import android.view.View;

public class LastAttachmentClickListener implements View.OnClickListener {
    public final SMEAttahmentActivity activity;

    public LastAttachmentClickListener(SMEAttahmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SMEAttahmentActivity.selectAttachment(activity, 9);
    }
}
