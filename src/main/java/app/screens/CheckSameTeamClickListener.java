/*
 * Checks, on click, whether the phone number typed into a lead's phone field belongs to the same
 * team as the logged-in dealer. When the field matches the empty string, only a warning dialog is
 * shown. Otherwise the number is normalised to a 962 prefix, and the shared loading dialog in
 * AppHelper is built and shown. A POST then carries the number and the dealer id from the stored
 * login. SameTeamResponseCallback passes the reply to a SameTeamCallback that holds the fragment's
 * content layout and the phone field.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.poi.ScreenHelper;
import app.poi.TextFieldHelper;
import app.poi.FormHelper;
import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.poi.SweetAlertHelper;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import app.api.SalesApi;
import app.api.SameTeamResponseCallback;
import app.poi.AppHelper;
import prefs.PrefsHelper;

public class CheckSameTeamClickListener implements View.OnClickListener {
    public final LeadDetailsFragment owner;
    public final EditText phoneField;
    public final Context context;

    public CheckSameTeamClickListener(final LeadDetailsFragment owner, final EditText phoneField, final Context context) {
        this.owner = owner;
        this.phoneField = phoneField;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // When TextFieldHelper.textEquals reports the field equals "", no request is sent and the
        // please_insert_phone warning is the only result.
        if (TextFieldHelper.textEquals(phoneField, "")) {

            final FragmentActivity activity = owner.requireActivity();
            SweetAlertDialog pDialog = ScreenHelper.alertDialog(activity, 3,
                    context.getResources().
                            getString(R.string.please_insert_phone), false);
            // The confirm label is set on the dialog and also directly on the button when
            // getButton already returns one, so either way the button shows it.
            pDialog.setConfirmText("موافق");
            Button confirmButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
            if (confirmButton != null) {
                confirmButton.setText("موافق");
            }
            SweetAlertHelper.showStyled(pDialog, pDialog, activity);
        } else {
            String tempNumber = phoneField.getText().toString();
            // Example: "0791234567" becomes "962791234567". Only a leading "0" in the string is
            // replaced.
            String dataNumber = tempNumber.replaceFirst("^00962", "962").replaceFirst("^0", "962");

            LinearLayout contentLayout = owner.contentLayout;

            Activity activity = owner.getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
            // loadingIndicator must be assigned before FormHelper.showLoaderForSalesApi receives it below.
            AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);
            builder.setView(dialogView);
            // The dialog goes into the static AppHelper.loadingDialog, the same field the response
            // callbacks hide and clear. Building a new one replaces any earlier reference.
            AppHelper.loadingDialog = builder.create();
            // set transparent background
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            // Not cancelable, so the user cannot dismiss it; it stays up until code dismisses it.
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();

            SalesApi listener = FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator);

            FragmentActivity activity1 = owner.getActivity();
            SameTeamCallback callback = new SameTeamCallback(owner, contentLayout, phoneField);
            HashMap<String, String> params = new HashMap<>();
            params.put("DEST_NUMBER", "" + dataNumber);
            // The dealer id comes from the LoginModel saved under the "Login" key and is turned
            // into a string by concatenation with "".
            params.put("DEALER_ID", "" + ((LoginModel) PrefsHelper.getObject(activity1, "Login", LoginModel.class)).getId());
            // The same params map goes both to clientWithParams, along with the VERSION and
            // LANGUAGE pairs, and to post as the request body.
            ScreenHelper.clientWithParams(params, "VERSION", "android_6", "LANGUAGE", "ar")
                    .post("api/acm/CHECK_IF_SAME_TEAM", params, new SameTeamResponseCallback(listener, callback));
        }

    }
}
