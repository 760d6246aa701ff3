/*
 * Handles the summer-info response for DealerLandingFragment. onSuccess stores the model on the
 * owner, calls owner.binding only for error code "0", then dismisses the shared AppHelper loading
 * dialog. onError dismisses the dialog and shows the generic error string in a warning dialog that
 * cannot be cancelled.
 */
package app.screens;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SummerInfoModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class SummerInfoCallback implements ResponseCallback {
    public final DealerLandingFragment owner;

    public SummerInfoCallback(DealerLandingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result, String tag) {
        // The model is stored whatever the code, so summerInfo holds the latest response even when
        // it is not bound; a failed cast or a null code throws before the dismissal below.
        owner.summerInfo = (SummerInfoModel) result;
        if (owner.summerInfo.getErrorCode().toString().equals("0")) {
            owner.binding(owner.summerInfo);
        }
        // Dismissal runs after binding, so the loading dialog stays up while the views are filled.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String msg) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }
        try {
            FragmentActivity ctx = owner.getActivity();
            // Only a missing string resource is caught below.
            String message = owner.requireActivity().getResources().getString(R.string.error);
            SweetAlertDialog errorAlert;
            errorAlert = new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE);
            errorAlert.setTitleText(message);
            errorAlert.setCancelable(false);
            errorAlert.setConfirmText("موافق");
            if (errorAlert.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                errorAlert.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
            }
            errorAlert.show();
            AppHelper appHelper = new AppHelper();
            appHelper.applyFonts(errorAlert, ctx);
        } catch (Resources.NotFoundException e) {
        }
    }

}
