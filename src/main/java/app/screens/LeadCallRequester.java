/*
 * Asks the server to arrange a call about a lead from the lead details screen. requestCall shows
 * the shared loading dialog, then posts the user id, lead id, requested date and a fixed "mobile"
 * source to "leads/askcall". The reply goes to SubmitRequestCallback through ItemArrayCallback2,
 * and the owner's lead action dialog is closed.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.api.ItemArrayCallback2;
import app.api.LeadApiClient;
import app.poi.AppHelper;
import callbacks.LeadCallback;
import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;
import prefs.PrefsHelper;

public class LeadCallRequester implements LeadCallback {
    public final LeadDetailsFragment owner;

    public LeadCallRequester(LeadDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void requestCall(String date, String number) {
        // The dialog is stored in AppHelper's static fields, where the shared closing code
        // elsewhere looks for it.
        Activity activity = owner.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View loadingView = activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
        AppHelper.loadingIndicator = (AVLoadingIndicatorView) loadingView.findViewById(R.id.avi);
        builder.setView(loadingView);
        AppHelper.loadingDialog = builder.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();
        app.api.LeadRequests leadApi = new app.api.LeadRequests();
        String userId = ((LoginModel) PrefsHelper.get(owner.getActivity(), "Login", LoginModel.class)).getId();
        String leadId = owner.lead.getLeadId();
        SubmitRequestCallback callback = new SubmitRequestCallback(owner);
        // pairs builds the first two keys; date and source are added to the same object
        // afterwards.
        JsonObject body = app.poi.JsonPairHelper.pairs("ufa_user", userId, "lead_id", leadId);
        body.addProperty("date", date);
        body.addProperty("source", "mobile");
        new LeadApiClient().post("leads/askcall", body, new ItemArrayCallback2(leadApi, callback));
        // The action dialog is dismissed as soon as post returns, without waiting for the reply.
        owner.leadActionDialog.dismiss();
    }
}
