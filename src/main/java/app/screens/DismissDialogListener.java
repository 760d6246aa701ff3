/*
 * Closes the owning lead-details fragment's action dialog on any click, and leaves it alone when
 * it is not showing.
 */
package app.screens;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final LeadDetailsFragment owner;

    public DismissDialogListener(LeadDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if(owner.actionDialog.isShowing()){
            owner.actionDialog.dismiss();
        }
    }
}
