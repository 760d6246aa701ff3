/*
 * Closes the SME product details screen by finishing its activity when the bound view is clicked.
 */
package com.mirefen.acmapp.activities;

import android.view.View;

public class SmeProductDetailsCloseListener implements View.OnClickListener {
    public final SmeProductDetailsActivity activity;

    public SmeProductDetailsCloseListener(SmeProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
