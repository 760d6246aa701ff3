/*
 * Opens a popup showing an offer's HTML short description when a card's details area is tapped. It
 * inflates short_description_popup into an AlertDialog and stores the dialog in the adapter's
 * popup field. It then wires the cancel and select buttons to PopupDismissClickListener and
 * PopupSelectClickListener, which later read that same field.
 */
package adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GetOffersByNIDModel;

public class ShortDescriptionClickListener2 implements View.OnClickListener {
    public final OffersAdapter2 adapter;
    public final int position;

    public ShortDescriptionClickListener2(OffersAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Offers whose description is null or empty open nothing.
        if (adapter.offers.get(position).getShort_description() == null) return;
        if (adapter.offers.get(position).getShort_description().toString().equals("")) return;

        GetOffersByNIDModel.Refcursor offer = adapter.offers.get(position);


        // Any failure while inflating, building or showing the dialog is swallowed, and the tap
        // then does nothing.
        try {


            View layout = LayoutInflater.from(adapter.activity).inflate(R.layout.short_description_popup, null);


            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.MyCustomThemeDialog);
            builder.setView(layout);
            adapter.popup = builder.create();
            TextView txtVwDes = layout.findViewById(R.id.shortDesc);
            RelativeLayout cancel = layout.findViewById(R.id.cancelBtn);
            RelativeLayout select = layout.findViewById(R.id.selectBtn);
            cancel.setOnClickListener(new PopupDismissClickListener(adapter));
            select.setOnClickListener(new PopupSelectClickListener(adapter, offer));


            // Html.fromHtml renders tags in the description as styled text instead of literal
            // markup.
            txtVwDes.setText(Html.fromHtml(offer.getShort_description()));


            if (adapter.popup.isShowing()) {
                adapter.popup.dismiss();
            }
            adapter.popup.show();
        } catch (Exception e) {
        }


    }
}
