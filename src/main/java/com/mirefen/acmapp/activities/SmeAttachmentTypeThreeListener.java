/*
 * Click handler that calls SMEAttahmentActivity.selectAttachment with attachment type 3 for the
 * activity passed to its constructor.
 */
package com.mirefen.acmapp.activities;

import android.view.View;

public class SmeAttachmentTypeThreeListener implements View.OnClickListener {


    public final SMEAttahmentActivity activity;

    public SmeAttachmentTypeThreeListener(SMEAttahmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SMEAttahmentActivity.selectAttachment(activity, 3);
    }
}
