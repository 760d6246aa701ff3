/*
 * Runs when the user confirms a dialog in LeadDetailsFragment. It shows a blocking loading dialog,
 * posts the current user id and lead id to the leads/displaymsisdn endpoint, and routes the reply
 * to ApprovalResultCallback.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;

import app.api.LeadApiClient;
import app.api.EmptyStringCallback;
import app.poi.AppHelper;
import prefs.PrefsHelper;

public class MsisdnLookupDialogListener implements SweetAlertDialog.OnSweetClickListener {

    public final LeadDetailsFragment fragment;


    /**
     * The dialog closed after the request is sent. It is the one given at construction, not
     * necessarily the one passed to onClick.
     */
    public final SweetAlertDialog dialog;

    public MsisdnLookupDialogListener(LeadDetailsFragment leadDetailsFragment, SweetAlertDialog sDialog) {
        fragment = leadDetailsFragment;
        dialog = sDialog;
    }


    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        String saved = LeadDetailsFragment.leadId;
        Activity callback = fragment.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(callback);
        LayoutInflater inflater2 = callback.getLayoutInflater();
        View view = inflater2.inflate(R.layout.new_animation_layout, null);
        AppHelper.loadingIndicator = view.findViewById(R.id.avi);
        builder.setView(view);
        AppHelper.loadingDialog = builder.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();
        app.api.LeadRequests controller = new app.api.LeadRequests();
        fragment.getActivity();
        // The user id comes from the Login object stored in preferences.
        String userId = ((LoginModel) PrefsHelper.getObject(fragment.getActivity(), "Login", LoginModel.class)).getId();
        // The lead id is taken from the fragment's current lead.
        String lead_id = fragment.lead.getLeadId();
        ApprovalResultCallback jsonResourceReponseReader = new ApprovalResultCallback(fragment);
        // The JSON body holds ufa_user and lead_id.
        com.google.gson.JsonObject data = app.poi.JsonPairHelper.pairs("ufa_user", userId, "lead_id", lead_id);
        // EmptyStringCallback wraps the LeadRequests controller and ApprovalResultCallback, which
        // receives the fragment to act on the reply.
        new LeadApiClient().post("leads/displaymsisdn", data, new EmptyStringCallback(controller, jsonResourceReponseReader));

        // Closed right after the request is enqueued, so the confirm dialog goes away while the
        // loading dialog stays up.
        dialog.dismiss();
    }

}
