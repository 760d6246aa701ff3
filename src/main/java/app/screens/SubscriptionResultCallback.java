/*
 * Handles the reply to a subscription request made from an OrderStatusFragment. Both outcomes
 * first clear the loader held in AppHelper. On error code "0" it sends the account-created, lead
 * and ACM-completed updates in that order and then shows the owner's success dialog. Any other
 * code shows the server's error description, and its confirm button finishes the activity and
 * starts a fresh MainActivity. A transport error shows a toast and restarts the same way.
 */
package app.screens;

import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.CreateSubscrptiionModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class SubscriptionResultCallback implements ResponseCallback {
    public final OrderStatusFragment owner;

    public SubscriptionResultCallback(OrderStatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String response) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }
        Toast.makeText(owner.getActivity(), "حدث خطأ", Toast.LENGTH_LONG).show();
        owner.getActivity().finish();
        Intent intent = new Intent(owner.getActivity(), MainActivity.class);
        owner.getActivity().startActivity(intent);
    }

    @Override
    public void onSuccess(Object response, String type) {
        // The empty catch lets a missing indicator or an already cleared dialog pass without
        // stopping the handling below.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }

        try {
            CreateSubscrptiionModel m = (CreateSubscrptiionModel) response;
            // Only an error code whose string form is exactly "0" counts as success.
            if (m.geteRRORCODE().toString().equals("0")) {
                // An absent MSISDN is sent as "", as after a payment, and the three updates below
                // still run.
                String MSISDN = m.getMSISDN() == null ? "" : m.getMSISDN();
                // All three updates are sent before the success dialog appears, so they do not
                // depend on the user closing it.
                OrderStatusFragment.updateAccountCreated(owner);
                OrderStatusFragment.notifyLead(owner);
                OrderStatusFragment.updateAcmCompleted(owner, MSISDN);

                SweetAlertDialog sDialog = new SweetAlertDialog(owner.getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                // The success dialog comes from the owner fragment's static helper, which receives
                // the whole reply model.
                OrderStatusFragment.showSuccessDialog(owner, m);
            } else {
                SweetAlertDialog dialog;
                dialog = new SweetAlertDialog(owner.getActivity(), SweetAlertDialog.ERROR_TYPE);
                // Prefixing "" shows a null description as the text "null" rather than throwing.
                dialog.setTitleText("" + m.geteRRORDESC());
                dialog.setCancelable(false);
                dialog.setConfirmText("موافق");

                Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (confirmButton != null) {
                    confirmButton.setText("موافق");
                }

                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        owner.getActivity().finish();
                        Intent intent = new Intent(owner.getActivity(), MainActivity.class);
                        owner.getActivity().startActivity(intent);
                    }
                });
                dialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
