/*
 * Opens the details screen for the lead in the bound row. It reads that lead's id and stores it in
 * LeadDetailsFragment's static leadId field, then asks the hosting MainActivity to show a new
 * fragment under the app name title. The adapter's activity must be a MainActivity, or the cast
 * throws.
 */
package adapters;

import android.view.View;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;

import app.screens.LeadDetailsFragment;

public class LeadClickListener implements View.OnClickListener {
    public final LeadsAdapter adapter;
    public final int position;

    public LeadClickListener(LeadsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        openLeadDetails(adapter.leads.get(position).getLeadId());
    }

    private void openLeadDetails(String leadId) {
        MainActivity mainActivity = (MainActivity) adapter.activity;
        LeadDetailsFragment fragment = new LeadDetailsFragment();
        LeadDetailsFragment.leadId = leadId;
        mainActivity.openFragment(fragment, adapter.activity.getResources().getString(R.string.app_name));
    }
}
