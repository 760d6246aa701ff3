/*
 * Handles a tap on an offer card. It records the tapped offer in the shared SubmitDataModel, logs
 * an e_offerselection event with the offer's name and total price, and then opens
 * PackageSummaryFragment. That screen gets the model through its static selectedPackage field
 * rather than a Bundle, so the field is assigned before openFragment is called.
 */
package adapters;

import android.os.Bundle;
import android.view.View;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;

import app.screens.PackageSummaryFragment;

public class OfferSelectClickListener implements View.OnClickListener {
    public final OffersAdapter2 adapter;
    public final int position;

    public OfferSelectClickListener(OffersAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.submitData.setRefcursor(adapter.offers.get(position));
        try {

            Bundle params = new Bundle();
            // Set the parameters for the event
            params.putString("p_language", "ar");
            params.putString("p_screenname", "screen_offer");
            params.putString("p_sectionname", "screen_offer");
            params.putString("p_eventlocation", "body");
            // Concatenating with "" turns a null name into the text "null" instead of passing
            // null.
            params.putString("p_offername", "" + adapter.offers.get(position).getPackageName());
            params.putString("p_offertotalprice", adapter.offers.get(position).getPackageTotalAmount());

            // Any exception here is swallowed silently, so the navigation below still runs.
            adapter.analytics.logEvent(
                    "e_offerselection",
                    params
            );
        } catch (Exception e) {
        }

        MainActivity mainActivity = (MainActivity) adapter.activity;
        PackageSummaryFragment fragment = new PackageSummaryFragment();
        PackageSummaryFragment.selectedPackage = adapter.submitData;
        mainActivity.openFragment(fragment, adapter.activity.getResources().getString(R.string.app_name));
    }
}
