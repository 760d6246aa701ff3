/*
 * Shows an offer's short description in a popup dialog when its row is clicked, skipping offers
 * whose description is null or empty. The dialog is built from the short_description_popup layout
 * and renders the text as HTML. It is stored in the OffersAdapter's dialog field, so the listeners
 * on its buttons reach it through that same host.
 */
package adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mirefen.acmapp.R;

public class ShortDescriptionClickListener implements View.OnClickListener {
    public final OffersAdapter host;
    public final int position;

    public ShortDescriptionClickListener(OffersAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Both checks return early, so no dialog is built for a missing or blank description.
        if (host.offers.get(position).getShort_description() == null) return;
        if (host.offers.get(position).getShort_description().toString().equals("")) return;
        openShortDescription(host.offers.get(position).getShort_description().toString());

    }

    private void openShortDescription(String description) {
        // Any failure while inflating or showing the dialog is swallowed, so the click then shows
        // nothing.
        try {
            // inflate the layout of the popup window
            LayoutInflater inflater = LayoutInflater.from(host.activity);
            View popupView = inflater.inflate(R.layout.short_description_popup, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(host.activity, R.style.MyCustomThemeDialog);
            dialogBuilder.setView(popupView);
            host.dialog = dialogBuilder.create();
            TextView longDesctiption = popupView.findViewById(R.id.shortDesc);
            RelativeLayout cancel = popupView.findViewById(R.id.cancelBtn);
            RelativeLayout confirm = popupView.findViewById(R.id.selectBtn);
            // Only the cancel button stays visible; the select button is hidden.
            confirm.setVisibility(View.GONE);
            cancel.setOnClickListener(new CloseDialogListener(host));

            confirm.setOnClickListener(new CancelDialogListener(host));

            longDesctiption.setText(Html.fromHtml(description));
            if (host.dialog.isShowing()) host.dialog.dismiss();
            host.dialog.show();

        } catch (Exception e) {
        }
    }
}
