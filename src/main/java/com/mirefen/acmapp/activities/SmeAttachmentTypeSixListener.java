/*
 * Click handler that calls SMEAttahmentActivity.selectAttachment with attachment type 6 for the
 * activity passed to its constructor.
 */
package com.mirefen.acmapp.activities;

import android.view.View;

public class SmeAttachmentTypeSixListener implements View.OnClickListener {

    public final SMEAttahmentActivity activity;

    public SmeAttachmentTypeSixListener(SMEAttahmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SMEAttahmentActivity.selectAttachment(activity, 6);
    }
}
