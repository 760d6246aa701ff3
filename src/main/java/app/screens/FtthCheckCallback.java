/*
 * Handles the reply to a lookup started from the customer info screen, and both outcomes first
 * close the shared AppHelper loading dialog. An error shows a non-cancelable error dialog in the
 * Cairo font. A successful reply with error code "0" and at least one MSISDN shows a dialog with
 * the there_is_ftth text and an OK button that dismisses it. Any other successful reply shows
 * nothing.
 */
package app.screens;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import app.poi.DialogTitleHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.callback.ResponseCallback;
import app.model.MsisdnResponse;
import app.poi.AppHelper;

import com.mirefen.acmapp.R;

public class FtthCheckCallback implements ResponseCallback {
    public final CustomerInfoFragment owner;

    public FtthCheckCallback(final CustomerInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String errorMessage) {
        // This is best-effort cleanup: a null indicator or dialog throws, and the catch only skips
        // the rest of this block.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        SweetAlertDialog pDialog = new SweetAlertDialog(owner.requireActivity(), 1);
        // sets the error title and makes the dialog non-cancelable
        DialogTitleHelper.setTitle(owner, R.string.error, pDialog, false);
        pDialog.setConfirmText("موافق");
        Button confirmButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (confirmButton != null) {
            confirmButton.setText("موافق");
        }
        pDialog.show();

        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
        Button btn2 = (Button) pDialog.findViewById(R.id.cancel_button);
        TextView textView = (TextView) pDialog.findViewById(R.id.title_text);
        TextView contentText = (TextView) pDialog.findViewById(R.id.content_text);

        // The typeface returned after styling the title and content is reused for both buttons.
        Typeface myCustomFont = FontUtils.applyFont(owner.requireActivity(), "fonts/Cairo-Regular.ttf", textView, contentText);
        btn.setTypeface(myCustomFont);
        btn2.setTypeface(myCustomFont);
    }

    @Override
    public void onSuccess(Object responseData, String msg) {

        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        // The cast expects a MsisdnResponse; a reply of another type throws ClassCastException
        // here.
        MsisdnResponse response = (MsisdnResponse) responseData;

        // For example, code "0" with an empty MSISDN list shows nothing, and a code other than "0"
        // shows nothing even when numbers are present.
        if (response.getErrorCode().equals("0") && response.getMsisdn().size() > 0) {
            SweetAlertDialog sd =
                    new SweetAlertDialog(owner.requireActivity(), 3);
            sd.setTitleText(owner.requireActivity().getResources().getString(R.string.there_is_ftth));
            sd.setConfirmText(owner.requireActivity().getResources().getString(R.string.ok));
            sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    // This dismisses sd, captured from the enclosing scope, which is the same
                    // dialog passed in as sDialog.
                    sd.dismiss();
                }
            });
            sd.show();
        }
    }
}
