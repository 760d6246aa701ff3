/*
 * Handles the reply to a payment request made from an OrderStatusFragment. A payment whose error
 * code is "0" starts a second request, createFiberSubscription, which gets the shared
 * OrderStatusFragment.submitData and the returned payment ID and has its own nested callback. If
 * that subscription succeeds, the account-created and lead updates run before a success dialog
 * shows the new number. Every end state, whether an error toast or a dialog's confirm button,
 * finishes the current activity and starts a fresh MainActivity. Each of those paths clears the
 * loader held in AppHelper first.
 */
package app.screens;

import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.CreateSubscrptiionModel;

import app.api.SalesApi;
import app.callback.ResponseCallback;
import app.model.PaymentResult;
import app.poi.AppHelper;

public class PaymentResultCallback implements ResponseCallback {
    public final OrderStatusFragment owner;

    public PaymentResultCallback(OrderStatusFragment owner) {
        this.owner = owner;
    }

    /**
     * The empty catch lets a missing indicator or a cleared dialog pass, so the toast and restart
     * still happen.
     */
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
        // The activity is finished before the new MainActivity starts, so the user returns to the
        // main screen with this flow removed from the back stack.
        Toast.makeText(owner.getActivity(), "حدث خطأ", Toast.LENGTH_LONG).show();
        owner.getActivity().finish();
        Intent intent = new Intent(owner.getActivity(), MainActivity.class);
        owner.getActivity().startActivity(intent);
    }

    @Override
    public void onSuccess(Object response, String type) {
        // On a successful payment the nested subscription callbacks clear the loading indicator;
        // the failure paths here clear it themselves.
        try {
            PaymentResult pm = (PaymentResult) response;
            // Only an error code whose string form is exactly "0" counts as a successful payment;
            // any other code shows the server's error description.
            if (pm.geteRRORCODE().toString().equals("0")) {
                // The payment ID from this reply is passed on, tying the fiber subscription to the
                // payment that was just made.
                new SalesApi().createFiberSubscription(
                        owner.getActivity(),
                        OrderStatusFragment.submitData,
                        pm.getPAYMENT_ID(),
                        new ResponseCallback() {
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
                                try {
                                    AppHelper.loadingIndicator.hide();
                                    if (AppHelper.loadingDialog.isShowing()) {
                                        AppHelper.loadingDialog.dismiss();
                                        AppHelper.loadingDialog = null;
                                    }
                                } catch (Exception e) {

                                }
                                // The subscription reply has its own error code, separate from the
                                // payment's, and it is checked again here.
                                CreateSubscrptiionModel m = (CreateSubscrptiionModel) response;
                                if (m.geteRRORCODE().toString().equals("0")) {

                                    // The account-created update and the lead notice are sent
                                    // before the dialog, so they do not wait for the user to tap
                                    // confirm.
                                    OrderStatusFragment.updateAccountCreated(owner);
                                    OrderStatusFragment.notifyLead(owner);

                                    SweetAlertDialog dialog3;
                                    dialog3 = new SweetAlertDialog(owner.getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                                    // A null MSISDN becomes "". The literal text "null" is also
                                    // left out of the title, so in both cases the title ends after
                                    // the message with no number.
                                    String MSISDN = m.getMSISDN() == null ? null : m.getMSISDN().toString();
                                    if (MSISDN == null) {
                                        MSISDN = "";
                                    }
                                    dialog3.setTitleText("تمت العملية بنجاح الرقم هو " +
                                            (!MSISDN.equals("null") ? MSISDN : ""));
                                    // The dialog cannot be cancelled, so confirm is the only way
                                    // out, and it leads to the restart.
                                    dialog3.setCancelable(false);
                                    dialog3.setConfirmText("موافق");
                                    Button confirmButton = dialog3.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                                    if (confirmButton != null) {
                                        confirmButton.setText("موافق");
                                    }
                                    dialog3.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            owner.getActivity().finish();
                                            Intent intent = new Intent(owner.getActivity(), MainActivity.class);
                                            owner.getActivity().startActivity(intent);
                                        }
                                    });
                                    dialog3.show();
                                } else {
                                    SweetAlertDialog dialog;
                                    dialog = new SweetAlertDialog(owner.getActivity(), SweetAlertDialog.ERROR_TYPE);
                                    // Concatenating with "" turns a null description into the text
                                    // "null" instead of throwing.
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
                            }
                        });
            } else {
                // The payment failed, so no nested callback will clear the loader; it is hidden
                // here before the error dialog.
                AppHelper.hideLoader();
                SweetAlertDialog dialog;
                dialog = new SweetAlertDialog(owner.getActivity(), SweetAlertDialog.ERROR_TYPE);
                dialog.setTitleText("" + pm.geteRRORDESC());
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
            // An exception from the cast or the error-code read is printed and handled as an error.
            ex.printStackTrace();
            // Passing the exception to onError means a bad reply also ends with the error toast
            // and a return to MainActivity.
            onError(ex.toString());
        }
    }
}
