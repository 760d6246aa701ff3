/*
 * Handles the reply to a team check made from LeadDetailsFragment. Both paths first close the
 * shared loader. An error code of "0" reveals the confirmation container, locks the main button
 * and team input, and shows the returned name and team. It also saves the returned id in
 * fragment.pendingText, which TransferLeadClickListener later sends as new_ufa_user. Any other
 * code, or an error callback, shows a non-cancelable alert with the server's text.
 */
package app.screens;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.models.CheckIfSameTeamModel;

import app.poi.AppHelper;

import app.callback.ResponseCallback;

public class SameTeamCallback implements ResponseCallback {
    public final LeadDetailsFragment fragment;
    /**
     * container is the section revealed on a match; teamInput is the field locked once a match is
     * found.
     */
    public final LinearLayout container;
    public final EditText teamInput;

    public SameTeamCallback(LeadDetailsFragment fragment, LinearLayout container, EditText teamInput) {
        this.fragment = fragment;
        this.container = container;
        this.teamInput = teamInput;
    }

    @Override
    public void onError(String errorMessage) {
        try{
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()){
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        }
        catch (Exception e)
        {

        }
        try{
            // Any failure while building or showing this alert is swallowed, so the user then sees
            // nothing.
            FragmentActivity context = fragment.getActivity();
            SweetAlertDialog pDialog = new SweetAlertDialog(context, 3);
            pDialog.setTitleText(errorMessage);
            pDialog.setCancelable(false);
            pDialog.setConfirmText("موافق");
            pDialog.show();
            AppHelper appHelper = new AppHelper();
            // Fonts are applied after show(), so the dialog's views exist.
            appHelper.applyFonts(pDialog, context);
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onSuccess(Object object, String Message) {
        try{
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()){
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        }
        catch (Exception e)
        {

        }
        try{
            CheckIfSameTeamModel response = (CheckIfSameTeamModel) object;
            // getErrorCode() is converted with toString(), so a null code throws. The catch below
            // swallows it, and neither the container nor an alert is shown.
            if (response.getErrorCode().toString().equals("0")) {
                container.setVisibility(View.VISIBLE);
                fragment.mainButton.setAlpha(0.4f);
                fragment.mainButton.setEnabled(false);
                teamInput.setEnabled(false);
                teamInput.setClickable(false);
                fragment.statusView.setText("الإسم : " + response.getFullName());
                fragment.noteView.setText("اسم الفريق : " + response.getTeamName());
                // This must be set before the transfer button is used, because the transfer
                // request reads it as the new user.
                fragment.pendingText = response.getId();
            } else {
                // Handle error message
                FragmentActivity context = fragment.getActivity();
                String errorMessage = response.getErrorDesc().toString();
                SweetAlertDialog pDialog = new SweetAlertDialog(context, 3);
                pDialog.setTitleText(errorMessage);
                pDialog.setCancelable(false);
                pDialog.setConfirmText("موافق");
                if( pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null){
                    pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
                }
                pDialog.show();
                AppHelper appHelper = new AppHelper();
                appHelper.applyFonts(pDialog, context);
            }
        }
        catch (Exception e)
        {

        }
    }
}
