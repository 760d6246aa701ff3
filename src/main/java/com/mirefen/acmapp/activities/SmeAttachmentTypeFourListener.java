/*
 * Click handler that calls SMEAttahmentActivity.selectAttachment with attachment type 4 for the
 * activity passed to its constructor.
 */
package com.mirefen.acmapp.activities;

import android.view.View;

public class SmeAttachmentTypeFourListener implements View.OnClickListener {


    public final SMEAttahmentActivity activity;

    public SmeAttachmentTypeFourListener(SMEAttahmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SMEAttahmentActivity.selectAttachment(activity, 4);
    }
}
