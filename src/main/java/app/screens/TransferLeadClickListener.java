/*
 * Sends a lead-transfer request when the view is clicked. It first shows a transparent,
 * non-cancelable loading dialog and stores it and its indicator in AppHelper's static fields,
 * which the response callbacks close. The request carries the logged-in user's id, the lead id and
 * fragment.pendingText, the id saved by SameTeamCallback, so the team check must have succeeded
 * first. The reply goes through TransferLeadArrayCallback to a TransferLeadCallback that holds the
 * action dialog and the host dialog.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import app.api.LeadApiClient;
import app.api.TransferLeadArrayCallback;
import app.poi.AppHelper;

import prefs.PrefsHelper;

public class TransferLeadClickListener implements View.OnClickListener {
    public final LeadDetailsFragment fragment;
    public final androidx.appcompat.app.AlertDialog host;

    public TransferLeadClickListener(LeadDetailsFragment fragment, androidx.appcompat.app.AlertDialog host) {
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Perform the API call to transfer lead
        androidx.appcompat.app.AlertDialog dialogToDismiss = fragment.actionDialog;
        androidx.appcompat.app.AlertDialog dialogToApply = host;
        Activity activity = fragment.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View inflate = inflater.inflate(R.layout.new_animation_layout, null);
        // These static fields are overwritten on each click, so the shared teardown only reaches
        // the most recent loader.
        AppHelper.loadingIndicator = (AVLoadingIndicatorView) inflate.findViewById(R.id.avi);
        builder.setView(inflate);
        AppHelper.loadingDialog = builder.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();

        app.api.LeadRequests transferLead = new app.api.LeadRequests();
        FragmentActivity context = fragment.getActivity();
        String leadId = fragment.lead.getLeadId();
        String newUfaUser = fragment.pendingText;

        TransferLeadCallback callback = new TransferLeadCallback(fragment, dialogToDismiss, dialogToApply);

        JsonObject baseObject = new JsonObject();
        // ufa_user is the current user's id, taken from the login object saved under the "Login"
        // preference key.
        baseObject.addProperty("ufa_user", ((LoginModel) PrefsHelper.getObject(context, "Login", LoginModel.class)).getId());
        baseObject.addProperty("lead_id", leadId);
        baseObject.addProperty("new_ufa_user", newUfaUser);
        new LeadApiClient().sendRequest("leads/transferlead", baseObject, new TransferLeadArrayCallback(transferLead, callback));
    }
}
