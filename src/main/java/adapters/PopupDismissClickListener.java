/*
 * Closes the adapter's current description popup when its cancel button is tapped, if it is still
 * showing.
 */
package adapters;

import android.view.View;

public class PopupDismissClickListener implements View.OnClickListener {

    public final OffersAdapter2 adapter;

    public PopupDismissClickListener(OffersAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.popup.isShowing()) {
            adapter.popup.dismiss();
        }
    }
}
