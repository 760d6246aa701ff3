/*
 * On a tap, casts the adapter's activity to ContractorMainActivity and asks it to show a new
 * ContractDetailFragment titled with the app name string. The cast throws ClassCastException if
 * the adapter was built with another activity.
 */
package adapters;

import android.view.View;

import app.screens.ContractDetailFragment;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.ContractorMainActivity;

public class ContractorHomeClickListener implements View.OnClickListener {
    public final ContractorHomeAdapter adapter;

    public ContractorHomeClickListener(ContractorHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        ((ContractorMainActivity)adapter.activity).showFragment(new ContractDetailFragment(),  adapter.activity.getResources().getString(R.string.app_name));
    }
}
