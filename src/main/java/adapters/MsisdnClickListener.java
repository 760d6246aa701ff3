/*
 * Handles a tap on a number row. It stores the row's value as the TDD number in the adapter's
 * SubmitDataModel and passes the model as a Serializable argument under "obj" to a new
 * SelectPackageTypeFragment. It then opens that fragment through MainActivity, titled with the app
 * name, and afterwards logs an e_select_msisdn analytics event.
 */
package adapters;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;

import app.screens.SelectPackageTypeFragment;

public class MsisdnClickListener implements View.OnClickListener {
    public final MsisdnAdapter adapter;
    public final int position;

    public MsisdnClickListener(MsisdnAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.submitData.setTDDNumber(adapter.msisdns[position].toString());

        Fragment fragment = new SelectPackageTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", adapter.submitData);
        fragment.setArguments(bundle);
        ((MainActivity) adapter.activity).openFragment(fragment, adapter.activity.getResources().getString(R.string.app_name));


        // Logging runs after navigation, and any exception from it is only printed, so a logging
        // failure cannot undo the screen change.
        try {

            Bundle params = new Bundle();
            // Set the parameters for the event
            params.putString("p_language", "ar");
            params.putString("p_screenname", "select_msisdn");
            params.putString("p_sectionname", "select_msisdn");
            params.putString("p_eventlocation", "body");


            adapter.analytics.logEvent(
                    "e_select_msisdn",
                    params
            );
        } catch (Exception e) {


            e.printStackTrace();

        }

    }
}
