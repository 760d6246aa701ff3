/*
 * Handles a chosen commitment year and provider for the lead shown in a LeadDetailsFragment. It
 * shows a blocking loading dialog, posts the choice with the user and lead IDs to the
 * "leads/hascommitment" endpoint, and closes the fragment's status dialog. The loading dialog and
 * indicator are kept in AppHelper's shared static fields rather than locally, and the response
 * goes to an ItemArrayCallback2 that wraps a LeadRequests listener and a RequestCallback bound to
 * the same fragment.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import app.api.ItemArrayCallback2;
import app.api.LeadApiClient;
import app.callbacks.LeadCallback;
import app.poi.AppHelper;
import prefs.PrefsHelper;

public class LeadCommitmentCallback implements LeadCallback {
    /**
     * The fragment supplies the activity, the lead and the status dialog, so it must be attached
     * to an activity when a selection arrives.
     */
    public final LeadDetailsFragment fragment;

    public LeadCommitmentCallback(LeadDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onCommitmentSelected(String year, String provider) {
        Activity activity = fragment.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater1 = activity.getLayoutInflater();
        View dialogLayout = inflater1.inflate(R.layout.new_animation_layout, null);
        // These assignments replace any indicator and dialog already held in the shared static
        // fields.
        AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogLayout.findViewById(R.id.avi);
        builder.setView(dialogLayout);
        AppHelper.loadingDialog = builder.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Not cancelable, so a back press or an outside tap cannot dismiss it; it stays until code
        // closes it.
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();
        app.api.LeadRequests requestListener = new app.api.LeadRequests();
        RequestCallback requestCallback = new RequestCallback(fragment);

        // Make the request.
        String ufa_user = ((LoginModel) PrefsHelper.getObject(fragment.getActivity(), "Login", LoginModel.class)).getId();
        LeadApiClient api = new LeadApiClient();
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        // The user ID comes from the "Login" object saved in preferences. The year is sent under
        // the key "date", and the source is always "mobile".
        jsonObject.addProperty("ufa_user", ufa_user);
        jsonObject.addProperty("lead_id", fragment.lead.getLeadId());
        jsonObject.addProperty("date", year);
        jsonObject.addProperty("provider", provider);
        jsonObject.addProperty("source", "mobile");
        api.post("leads/hascommitment", jsonObject, new ItemArrayCallback2(requestListener, requestCallback));
        // Runs as soon as the post is queued, so the status dialog closes without waiting for the
        // response.
        fragment.leadStatusDialog.dismiss();
    }
}
