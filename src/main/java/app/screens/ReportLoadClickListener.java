/*
 * On a tap, rebuilds the offers list from the fragment's current offersPayload, attaches the new
 * adapter to offersRecycler and closes the filter dialog if it is showing.
 */
package app.screens;

import adapters.OffersAdapter;
import android.view.View;

public class ReportLoadClickListener implements View.OnClickListener {


    public final AvailableOffersFragment fragment;

    public ReportLoadClickListener(AvailableOffersFragment availableOffersFragment) {
        fragment = availableOffersFragment;
    }
    @Override
    public void onClick(View v) {

        // Any exception, for example offersPayload still being null, is swallowed, so the tap does
        // nothing further.
        try{
           fragment.offersAdapter=new OffersAdapter(fragment.requireActivity(),fragment.offersPayload.getRefcursor());
           fragment.offersRecycler.setAdapter(fragment.offersAdapter);

            if(fragment.filterDialog.isShowing()) {
                fragment.filterDialog.dismiss();
            }
        }catch (Exception e){}

    }
}
