/*
 * Receives the status options for the lead shown in LeadDetailsFragment and adjusts that
 * fragment's buttons.
 */
package app.screens;

import android.view.View;

import app.callback.ResponseCallback;
import app.model.LeadStatusOption;

public class LeadStatusCallback implements ResponseCallback {

    public final LeadDetailsFragment leadFragment;

    public LeadStatusCallback(LeadDetailsFragment leadDetailsFragment) {
        leadFragment = leadDetailsFragment;

    }

    @Override
    public void onSuccess(Object output, String message) {
        // Stored on the fragment before the loop, so the options stay available even if the loop
        // fails.
        leadFragment.actions = (LeadStatusOption[]) output;
        try {
            for (int i = 0; i < leadFragment.actions.length; i++) {
                // Each option whose id equals the lead's status text relabels the confirm button.
                // If that option's needRefresh is "0", the visit button is shown too. Any
                // exception ends the loop silently.
                if (leadFragment.lead.getStatus().toString().equals(leadFragment.actions[i].getLeadStatusId())) {
                    leadFragment.confirmButtonView.setText("تحديث");
                    if (leadFragment.actions[i].getNeedRefresh().toString().equals("0")) {
                        leadFragment.confirmVisitButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Errors are ignored, and the buttons keep their current state.
     */
    @Override
    public void onError(String error) {
    }
}
