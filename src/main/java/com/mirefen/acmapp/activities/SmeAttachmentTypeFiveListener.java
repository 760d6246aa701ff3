/*
 * Click handler that calls SMEAttahmentActivity.selectAttachment with attachment type 5 for the
 * activity passed to its constructor.
 */
package com.mirefen.acmapp.activities;

import android.view.View;

public class SmeAttachmentTypeFiveListener implements View.OnClickListener {

    public final SMEAttahmentActivity activity;

    public SmeAttachmentTypeFiveListener(SMEAttahmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SMEAttahmentActivity.selectAttachment(activity, 5);
    }
}
