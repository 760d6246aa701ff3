/*
 * Selects an offer from its description popup. It closes the popup if it is showing, stores the
 * offer in the shared SubmitDataModel and opens PackageSummaryFragment, passing the model through
 * that fragment's static selectedPackage field. These are the same steps a card tap takes, without
 * the analytics event.
 */
package adapters;

import android.view.View;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.GetOffersByNIDModel;

import app.screens.PackageSummaryFragment;

public class PopupSelectClickListener implements View.OnClickListener {
    public final OffersAdapter2 adapter;
    public final GetOffersByNIDModel.Refcursor offer;

    public PopupSelectClickListener(OffersAdapter2 adapter, GetOffersByNIDModel.Refcursor offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public void onClick(View view) {
        if (adapter.popup.isShowing()) {
            adapter.popup.dismiss();
        }
        adapter.submitData.setRefcursor(offer);
        MainActivity mainActivity = (MainActivity) adapter.activity;
        PackageSummaryFragment fragment = new PackageSummaryFragment();
        PackageSummaryFragment.selectedPackage = adapter.submitData;
        mainActivity.openFragment(fragment, adapter.activity.getResources().getString(R.string.app_name));
    }
}
