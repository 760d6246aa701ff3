/*
 * Closes a lead by hand after the user types a subscription number. Too short an input only raises
 * a warning. Otherwise the digits get the 96211 prefix and the shared AppHelper loading dialog is
 * shown. A JSON body with the user id, lead id, source and number is then posted to
 * leads/manual-close-lead. ManualCloseArrayCallback passes the reply to a ManualCloseCallback
 * holding the fragment, its action dialog and the parent dialog given to the constructor.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import app.poi.StringBuilderHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.poi.ScreenHelper;
import app.poi.FormHelper;
import androidx.fragment.app.FragmentActivity;
import app.poi.SubstringHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.api.LeadApiClient;
import app.api.ManualCloseArrayCallback;
import app.poi.AppHelper;
import prefs.PrefsHelper;

import app.api.LeadRequests;
import app.poi.SweetAlertHelper;
import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

public class ManualCloseLeadClickListener implements View.OnClickListener {
    public final LeadDetailsFragment owner;
    public final EditText phoneField;
    public final Context context;
    public final androidx.appcompat.app.AlertDialog dialogParent;

    public ManualCloseLeadClickListener(final LeadDetailsFragment owner, final EditText phoneField, final Context context, final androidx.appcompat.app.AlertDialog dialogParent) {
        this.owner = owner;
        this.phoneField = phoneField;
        this.context = context;
        this.dialogParent = dialogParent;
    }

    @Override
    public void onClick(View v) {
        // Values of FormHelper.textLength below 7 only show a warning, and no request is sent.
        if (FormHelper.textLength(phoneField) < 7) {
            final FragmentActivity activity = owner.requireActivity();
            SweetAlertDialog pDialog = ScreenHelper.alertDialog(activity, 3,
                    context.getResources().
                            getString(R.string.please_insert_subscription), false);
            pDialog.setConfirmText("موافق");
            Button confirmButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
            if (confirmButton != null) {
                confirmButton.setText("موافق");
            }
            SweetAlertHelper.showStyled(pDialog, pDialog, activity);
        } else {
            StringBuilder prefix = StringBuilderHelper.startWith("96211");
            // For example, entering "1234567" yields the msisdn "962111234567".
            String msisdn = prefix.append(phoneField.getText().toString()).toString();

            // Both dialogs are copied into final locals, so the callback receives the references
            // held at the moment of the click.
            final androidx.appcompat.app.AlertDialog actionDialog = owner.actionDialog;
            final androidx.appcompat.app.AlertDialog finalDialogParent = dialogParent;

            Activity activity = owner.getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
            AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);
            builder.setView(dialogView);

            AppHelper.loadingDialog = builder.create();
            // set transparent background
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            // This loader shows the indicator directly instead of passing it to
            // FormHelper.showLoaderForSalesApi.
            AppHelper.loadingIndicator.show();

            LeadRequests requestHelper = new LeadRequests();
            FragmentActivity activity1 = owner.getActivity();

            LeadApiClient leadApiClient = new LeadApiClient();
            String url = "leads/manual-close-lead";

            JsonObject jsonParams = new JsonObject();
            // The user id comes from the LoginModel stored under "Login", and source is always
            // "mobile".
            jsonParams.addProperty("ufa_user", ((LoginModel) PrefsHelper.getObject(activity1, "Login", LoginModel.class)).getId());
            jsonParams.addProperty("lead_id", owner.lead.getLeadId());
            jsonParams.addProperty("source", "mobile");
            jsonParams.addProperty("msisdn", msisdn);

            // A new LeadRequests and LeadApiClient are created on each click. The LeadRequests
            // object is passed to ManualCloseArrayCallback, which wraps the final callback.
            leadApiClient.postJson(url, jsonParams, new ManualCloseArrayCallback(requestHelper, new ManualCloseCallback(owner, actionDialog, finalDialogParent)));
        }
    }
}
