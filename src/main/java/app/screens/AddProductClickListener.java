/*
 * Click handler that builds an explicit Intent for AddSMEProductActivity from the activity hosting
 * the given SmeHomeFragment, then starts it through the fragment.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import com.mirefen.acmapp.activities.AddSMEProductActivity;

public class AddProductClickListener implements View.OnClickListener {

    public final SmeHomeFragment fragment;

    public AddProductClickListener(SmeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent creatProductIntent = new Intent(fragment.requireActivity(), AddSMEProductActivity.class);
        fragment.startActivity(creatProductIntent);
    }
}
