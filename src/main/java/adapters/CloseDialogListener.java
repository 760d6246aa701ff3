/*
 * Click listener that dismisses the dialog held by an OffersAdapter, and does nothing when that
 * dialog is not showing.
 */
package adapters;

import android.view.View;

public class CloseDialogListener implements View.OnClickListener {
    public final OffersAdapter dialog;

    public CloseDialogListener(OffersAdapter dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (dialog.dialog.isShowing()) {
            dialog.dialog.dismiss();
        }
    }
}
