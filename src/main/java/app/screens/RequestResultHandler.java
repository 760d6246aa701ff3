package app.screens;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;

import app.model.ErrorResponse;
import app.poi.AppHelper;
import app.callback.ResponseCallback;

/**
 * Handles the result of a lead action for LeadDetailsFragment. Both outcomes first close the
 * loading dialog held in AppHelper's static fields.
 */
public class RequestResultHandler implements ResponseCallback {

    public final LeadDetailsFragment parentFragment;

    public RequestResultHandler(LeadDetailsFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onError(String errorMessage) {
        // Hide loading indicator and dialog
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                // The static reference is cleared after dismissing so the next request builds a
                // fresh dialog. If no dialog was created, the catch absorbs the error.
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) { }

        // Show failure alert
        SweetAlertDialog sweetAlert = app.poi.ScreenHelper.alertDialog(
                parentFragment.getActivity(),
                SweetAlertDialog.WARNING_TYPE,
                parentFragment.getResources().getString(R.string.error),
                false
        );
        sweetAlert.setConfirmText("موافق");
        Button confirmButton = sweetAlert.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (confirmButton != null) {
            confirmButton.setText("موافق");
        }
        app.poi.SweetAlertHelper.showStyled(sweetAlert, sweetAlert, parentFragment.getActivity());
    }

    @Override
    public void onSuccess(Object errorResponses, String message) {
        // Hide loading indicator and dialog
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) { }

        // A result that is not an ErrorResponse[], or that is empty, ends in the catch below, which
        // logs it and shows the failure alert.
        try {
            // Cast the generic object to the specific array of responses
            ErrorResponse[] responses = (ErrorResponse[]) errorResponses;

            // Only the first response is checked. Error code "0", compared as text, means success;
            // any other code shows that response's description.
            if (responses[0].getErrorCode().toString().equals("0")) {

                // Success logic
                if (parentFragment.selectedAction.getNeedRefresh().toString().equals("0")) {
                    // Call the static method from the parent
                    LeadDetailsFragment.confirmVisit(parentFragment);
                } else {
                    // Use a Handler to reload details after a short delay (100ms)
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            parentFragment.loadLeadDetails();
                        }
                    }, 100);
                }

            } else {
                // API returned an error code. Show SweetAlertDialog with error description.
                SweetAlertDialog sweetAlert = new SweetAlertDialog(
                        parentFragment.getActivity(),
                        SweetAlertDialog.WARNING_TYPE
                );
                sweetAlert.setTitleText(responses[0].getErrorDesc().toString());
                // The alert cannot be cancelled, so the user must press its button to leave it.
                sweetAlert.setCancelable(false);
                sweetAlert.setConfirmText("موافق");
                Button confirmButton = sweetAlert.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (confirmButton != null) {
                    confirmButton.setText("موافق");
                }
                sweetAlert.show();

                // Apply fonts
                AppHelper helper = new AppHelper();
                helper.applyFonts(sweetAlert, parentFragment.getActivity());
            }

        } catch (Exception e) {
            Log.e("RequestResultHandler", "Failed to handle lead action result", e);
            onError(e.toString());
        }
    }
}
