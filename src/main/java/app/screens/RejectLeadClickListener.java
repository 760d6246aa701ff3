/*
 * Handles the reject action for a lead. It closes the fragment's action dialog and shows a loading
 * dialog that can't be cancelled. It then posts the logged-in user's ID and the lead's ID, with
 * source set to "mobile", to leads/rejectlead. The reply goes to a ResponseCallbackImpl for the
 * same fragment, wrapped in an ItemArrayDismissCallback together with a LeadRequests instance.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.api.ItemArrayDismissCallback;
import app.api.LeadApiClient;
import app.poi.AppHelper;
import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import prefs.PrefsHelper;

public class RejectLeadClickListener implements View.OnClickListener {
    public final LeadDetailsFragment fragment;

    public RejectLeadClickListener(LeadDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {

        // Any failure while closing the action dialog is ignored, so the request still goes out.
        try{
            if (fragment.actionDialog.isShowing()) {

                fragment.actionDialog.dismiss();

            }
        }catch (Exception ex){

        }

        String leadId = LeadDetailsFragment.leadId;

        // Show the loading dialog while the request runs
        Activity activity = fragment.getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
        // The indicator and the dialog are both kept in AppHelper's static fields, replacing
        // whatever was stored there before.
        AppHelper.loadingIndicator = view.findViewById(R.id.avi);
        builder.setView(view);

        AppHelper.loadingDialog = builder.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Back presses and outside taps can't close it; it must be dismissed through
        // AppHelper.loadingDialog.
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        // Start animation
        AppHelper.loadingIndicator.show();


        ItemArrayDismissCallback itemArrayApiCallback = new ItemArrayDismissCallback(
                new app.api.LeadRequests(), new ResponseCallbackImpl(fragment));

        // Assumes a login was saved under "Login"; its ID is sent as ufa_user.
        LoginModel loginResponse =
                (LoginModel) PrefsHelper.read(fragment.getActivity(), "Login", LoginModel.class);
        String ufaUser = loginResponse.getId();

        JsonObject params = app.poi.JsonPairHelper.pairs(
                "ufa_user", ufaUser,
                "lead_id", fragment.lead.getLeadId()
        );

        params.addProperty("source", "mobile");

        LeadApiClient apiClient = new LeadApiClient();
        apiClient.post("leads/rejectlead", params, itemArrayApiCallback);

    }

}
