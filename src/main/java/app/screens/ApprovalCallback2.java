/*
 * Handles the customer-approval response for OrderStatusFragment. Every path first tears down the
 * shared loading indicator and dialog held statically in AppHelper. On success the approve value
 * is compared as a string and switches the fragment to its pending, accepted or rejected display.
 * An unsuccessful response, a failed cast or call inside the handling, and a transport error all
 * end in the same non-cancelable error dialog titled with the error string, with the Cairo font
 * put on its texts and buttons.
 */
package app.screens;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.RequestCustomerApprovalModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class ApprovalCallback2 implements ResponseCallback {

    /**
     * The screen whose status display the response updates; also the source of the activity and
     * resources for the error dialog.
     */
    public final OrderStatusFragment fragment;

    public ApprovalCallback2(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The message argument is not shown; the dialog carries only the generic error title.
     */
    @Override
    public void onError(String message) {
        // If either static is null the NullPointerException is swallowed; the dialog is dismissed
        // and cleared only when it was still showing.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }

        SweetAlertDialog dialog = new SweetAlertDialog(fragment.getActivity(), 1);
        dialog.setTitleText(fragment.getResources().getString(R.string.error));
        dialog.setCancelable(false);
        dialog.setConfirmText("موافق");
        // The null check skips relabelling when getButton returns null; setConfirmText has already
        // set the label.
        if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
            dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
        }
        dialog.show();
        // Views are looked up after show(), once the dialog's layout has been built; the typeface
        // the font helper returns is reused for both buttons.
        TextView titleView = (TextView) dialog.findViewById(R.id.title_text);
        TextView contentView = (TextView) dialog.findViewById(R.id.content_text);
        Typeface typeface = FontUtils.applyFont(fragment.getActivity(), "fonts/Cairo-Regular.ttf", titleView, contentView);
        Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
        confirmButton.setTypeface(typeface);
        cancelButton.setTypeface(typeface);
    }

    @Override
    public void onSuccess(Object response, String tag) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }

        try {
            // A response of another type throws ClassCastException here and lands in the outer
            // catch, which shows the error dialog.
            RequestCustomerApprovalModel model = (RequestCustomerApprovalModel) response;
            if (model.getSuccess()) {
                // Only the values "-1", "1" and "2" change the screen; any other approve value
                // leaves it as it is, and a null approve or data throws into the catch.
                if (model.getData().getApprove().toString().equals("-1")) {
                    SubmitDataModel submitData = OrderStatusFragment.submitData;
                    fragment.showPendingStatus();
                } else if (model.getData().getApprove().toString().equals("1")) {
                    OrderStatusFragment.showAcceptedStatus(fragment);
                } else if (model.getData().getApprove().toString().equals("2")) {
                    OrderStatusFragment.showRejectedStatus(fragment);
                }
            } else {
                // Repeats the teardown; once the first pass has nulled the dialog, isShowing
                // throws and is swallowed, so only the indicator hide has effect.
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception e) {
                }

                SweetAlertDialog dialog = new SweetAlertDialog(fragment.getActivity(), 1);
                dialog.setTitleText(fragment.getResources().getString(R.string.error));
                dialog.setCancelable(false);
                dialog.setConfirmText("موافق");
                if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                    dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
                }

                dialog.show();
                Context context = fragment.getActivity();
                TextView titleView = (TextView) dialog.findViewById(R.id.title_text);
                TextView contentView = (TextView) dialog.findViewById(R.id.content_text);
                // Same font as the other paths, but loaded here directly from the assets and set
                // on the title and content views.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
                titleView.setTypeface(typeface);
                contentView.setTypeface(typeface);
                Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(typeface);
                cancelButton.setTypeface(typeface);
            }
        } catch (Exception e) {
            // Reached when the cast, a getter or the status methods throw, including a throw while
            // showing the unsuccessful-response dialog.
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e1) {
            }

            SweetAlertDialog dialog = new SweetAlertDialog(fragment.getActivity(), 1);
            dialog.setTitleText(fragment.getResources().getString(R.string.error));
            dialog.setCancelable(false);
            dialog.setConfirmText("موافق");
            if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
            }

            dialog.show();
            TextView titleView = (TextView) dialog.findViewById(R.id.title_text);
            TextView contentView = (TextView) dialog.findViewById(R.id.content_text);
            Typeface typeface = FontUtils.applyFont(fragment.getActivity(), "fonts/Cairo-Regular.ttf", titleView, contentView);
            Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
            Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
            confirmButton.setTypeface(typeface);
            cancelButton.setTypeface(typeface);
        }
    }
}
