/*
 * Handles the result of a request made from the lead details screen. Both paths work with the
 * shared loading indicator and dialog held in static fields of AppHelper. On error it hides them
 * and shows a styled alert titled with the error string resource. On success it opens the phone
 * dialer with the lead's number and then calls LeadDetailsFragment.showMsisdnVisible on the
 * fragment.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class ApprovalResultCallback implements ResponseCallback {
    public final LeadDetailsFragment fragment;
    public ApprovalResultCallback(LeadDetailsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(String errorMessage) {
        // If another handler has already cleared loadingDialog, isShowing throws, and the empty
        // catch lets the alert below still be shown.
        try
        {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }
        FragmentActivity activity = fragment.getActivity();
        String title = fragment.getResources().getString(R.string.error);
        // Build the alert dialog titled with the error text
        SweetAlertDialog sweetAlertDialog = app.poi.ScreenHelper.alertDialog(activity, 3, title, false);
        sweetAlertDialog.setConfirmText("موافق");
        // The button is changed only when getButton returns one; the setConfirmText call above
        // sets the same label in either case.
        Button btn = sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (btn != null) {
            btn.setText("موافق");
        }
        // Display the dialog for this activity
        app.poi.SweetAlertHelper.showStyled(sweetAlertDialog, sweetAlertDialog, activity);
    }

    @Override
    public void onSuccess(Object data, String successMessage) {

        // ACTION_DIAL only fills in the dialer with the number; it does not place the call. Each
        // of the three steps has its own try, so a failure in one still lets the later steps and
        // showMsisdnVisible run.
        Intent callIntent = null;
        try {
            callIntent = new Intent(Intent.ACTION_DIAL);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        try {
            callIntent.setData(Uri.parse("tel:" + fragment.lead.getMsisdn().toString()));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        try {
            fragment.startActivity(callIntent);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Runs after the dialer launch attempt, whether or not that attempt succeeded.
        LeadDetailsFragment.showMsisdnVisible(fragment);


    }
}
