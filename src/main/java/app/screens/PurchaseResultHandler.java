/*
 * Reports the outcome of the purchase request made from ScanDeviceCodeFragment. Both paths first
 * close the shared loading dialog. A transport error shows a generic warning. A reply is judged by
 * its error code: "0" shows a success alert that restarts MainActivity, and any other code shows
 * the server's error description in a warning.
 */
package app.screens;

import android.content.Intent;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.PurchaseSubsidy4GModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class PurchaseResultHandler implements ResponseCallback {
    public final ScanDeviceCodeFragment host;

    public PurchaseResultHandler(
            ScanDeviceCodeFragment parent
    ) {
        host = parent;
    }

    @Override
    public void onError(String errorMsg) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e ){
        }
        FragmentActivity activity = host.requireActivity();
        SweetAlertDialog dialog = app.poi.ScreenHelper.alertDialog(activity,
                SweetAlertDialog.WARNING_TYPE,
                host.getResources().getString(R.string.error),
                false);
        // The confirm label is set through setConfirmText and also directly on the button; the
        // direct set is skipped when getButton returns null.
        dialog.setConfirmText("موافق");
        Button btn = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if(btn != null) {
            btn.setText("موافق");

        }

        app.poi.SweetAlertHelper.showStyled(dialog, dialog, activity);

    }

    @Override
    public void onSuccess(Object result, String restName) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e){
        }
        PurchaseSubsidy4GModel res = (PurchaseSubsidy4GModel) result;



                // Success is only the text "0", ignoring case; any other code, such as "1", goes
                // to the warning branch with getErrorDesc as its message.
                if (res.getErrorCode().equalsIgnoreCase("0")) {
                    // When the success alert's callback runs, the current activity finishes and a
                    // new MainActivity is started from it.
                    new AppHelper().showSuccessAlert(this.host.requireActivity(), this.host.getResources().getString(R.string.success), (int updatedPosition) -> {
                        this.host.requireActivity().finish();
                        this.host.requireActivity().startActivity(new Intent(host.getActivity(), MainActivity.class));

                    }, 2);

                } else {
                    FragmentActivity activity = host.requireActivity();
                    SweetAlertDialog dialog = app.poi.ScreenHelper.alertDialog(activity,
                            SweetAlertDialog.WARNING_TYPE,
                            res.getErrorDesc()
                            ,
                            false);
                    dialog.setConfirmText("موافق");
                    Button btn = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                    if(btn != null) {
                        btn.setText("موافق");

                    }

                    app.poi.SweetAlertHelper.showStyled(dialog, dialog, activity);
                }
    }
}
