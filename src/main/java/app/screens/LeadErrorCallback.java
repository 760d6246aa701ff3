/*
 * Reacts to a lead request for OrderStatusFragment. An error shows a short "Lead Error" toast,
 * while success closes the shared loading dialog and casts the payload to an ErrorResponse array.
 */
package app.screens;

import android.widget.Toast;

import app.model.ErrorResponse;
import app.poi.AppHelper;

import app.callback.ResponseCallback;

public class LeadErrorCallback implements ResponseCallback {
    public final OrderStatusFragment fragment;

    public LeadErrorCallback(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMessage) {
        Toast.makeText(fragment.getActivity(), "Lead Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object object, String Message) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }
        try {
            // A payload of any other type fails the cast and is only printed; nothing is shown to
            // the user.
            ErrorResponse[] response = (ErrorResponse[]) object;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
