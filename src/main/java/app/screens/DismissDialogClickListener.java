/*
 * On click, closes the owning lead screen's action dialog, and does nothing when it is not
 * showing.
 */
package app.screens;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final LeadDetailsFragment owner;

    public DismissDialogClickListener(final LeadDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.actionDialog.isShowing()) {
            owner.actionDialog.dismiss();
        }
    }
}
