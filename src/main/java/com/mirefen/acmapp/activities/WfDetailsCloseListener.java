/*
 * Closes the WFDetailsActivity screen by finishing it when the bound view is clicked.
 */
package com.mirefen.acmapp.activities;

import android.view.View;

public class WfDetailsCloseListener implements View.OnClickListener {
    public final WFDetailsActivity activity;

    public WfDetailsCloseListener(WFDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
