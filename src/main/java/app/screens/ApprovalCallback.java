/*
 * Handles the server's reply to a customer approval request sent from the order status screen. On
 * success it logs an analytics event, stores the returned id in the static
 * OrderStatusFragment.orderId and asks the fragment to show the pending status. In three cases it
 * closes the shared loading dialog held in AppHelper and shows a non-cancelable error alert in the
 * Cairo font: an error reply, a reply that reports failure, and an exception while handling the
 * reply. The loading dialog is expected to have been shown before the request, but the closing
 * code tolerates its absence by ignoring any exception it throws.
 */
package app.screens;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.poi.AppHelper;
import app.callback.ResponseCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.RequestCustomerApprovalModel;

public class ApprovalCallback implements ResponseCallback {
    /**
     * Supplies the activity, resources, analytics and showPendingStatus used once the reply
     * arrives.
     */
    public final OrderStatusFragment fragment;

    public ApprovalCallback(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String msg) {

        // Hides the indicator and dismisses the shared dialog; an exception here, such as
        // loadingDialog already being null from an earlier close, is ignored so the error alert is
        // still shown.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }

        } catch (Exception ignored) {
        }
        SweetAlertDialog dialog = new SweetAlertDialog(fragment.getActivity(), 1);
        String body = fragment.getResources().getString(R.string.error);
        dialog.setTitleText(body);
        dialog.setCancelable(false);
        dialog.setConfirmText("موافق");
        // The confirm label is set through setConfirmText and also directly on the button when
        // getButton returns one; the null check keeps a missing button from throwing.
        Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (confirmButton != null) {
            confirmButton.setText("موافق");
        }
        dialog.show();

        // Fonts are applied after show(), once the dialog's content views exist and can be found
        // by id.
        Typeface tf = FontUtils.applyFont(fragment.getActivity(), "fonts/Cairo-Regular.ttf",
                (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));
        Button confirm = dialog.findViewById(R.id.confirm_button);
        Button cancel = dialog.findViewById(R.id.cancel_button);
        confirm.setTypeface(tf);
        cancel.setTypeface(tf);


    }

    @Override
    public void onSuccess(Object object, String msg) {
        // Analytics logging has its own try, so a logging failure does not stop the loading dialog
        // from closing or the reply from being handled.
        try {
            Bundle params2 = new Bundle();


            params2.putString("p_language", "ar");
            params2.putString("p_screenname", "screen_order_status");
            params2.putString("p_sectionname", "screen_order_status");
            params2.putString("p_eventlocation", "body");

            fragment.analytics.logEvent("e_neworder", params2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }

            } catch (Exception ignored) {
            }


            // The cast expects a RequestCustomerApprovalModel; a null object, a different type or
            // a null getData() throws and ends in the outer catch, which shows the error alert.
            RequestCustomerApprovalModel customerApprovalModel = (RequestCustomerApprovalModel) object;
            if (customerApprovalModel.getSuccess()) {
                // Kept in a static field, so the id is shared by every OrderStatusFragment
                // instance; for example, an id of 42 is stored as "42".
                OrderStatusFragment.orderId = customerApprovalModel.getData().getId().toString();

                fragment.showPendingStatus();

            } else {
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }

                } catch (Exception ignored) {
                }
                SweetAlertDialog dialog = new SweetAlertDialog(fragment.getActivity(), 1);
                String body = fragment.getResources().getString(R.string.error);
                dialog.setTitleText(body);
                dialog.setCancelable(false);
                dialog.setConfirmText("موافق");
                Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (confirmButton != null) {
                    confirmButton.setText("موافق");
                }
                dialog.show();

                // Unlike the other error paths, this one loads the font from assets itself and
                // sets it on the title and content views directly.
                Context context = fragment.getActivity();
                TextView title = (TextView) dialog.findViewById(R.id.title_text);
                TextView content = (TextView) dialog.findViewById(R.id.content_text);
                Typeface tf = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Cairo-Regular.ttf");
                title.setTypeface(tf);
                content.setTypeface(tf);
                Button confirm = dialog.findViewById(R.id.confirm_button);
                Button cancel = dialog.findViewById(R.id.cancel_button);
                confirm.setTypeface(tf);
                cancel.setTypeface(tf);
            }

        } catch (Exception ex) {
            // Reached when the cast, a model getter or showPendingStatus throws; the loading
            // dialog is closed again and the same error alert is shown.
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ignored) {
            }
            SweetAlertDialog dialog = new SweetAlertDialog(fragment.getActivity(), 1);
            String body = fragment.getResources().getString(R.string.error);
            dialog.setTitleText(body);
            dialog.setCancelable(false);
            dialog.setConfirmText("موافق");
            Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
            if (confirmButton != null) {
                confirmButton.setText("موافق");
            }
            dialog.show();

            Typeface tf = FontUtils.applyFont(fragment.getActivity(), "fonts/Cairo-Regular.ttf",
                    (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));
            Button confirm = dialog.findViewById(R.id.confirm_button);
            Button cancel = dialog.findViewById(R.id.cancel_button);
            confirm.setTypeface(tf);
            cancel.setTypeface(tf);
        }
    }
}
