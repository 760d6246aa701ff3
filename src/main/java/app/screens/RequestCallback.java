/*
 * Handles the response to a request sent from the lead details screen and reports it in a
 * SweetAlertDialog. onError and a rejected response both show an error alert built by
 * ScreenHelper.alertDialog with type 3 and displayed through SweetAlertHelper.showStyled. An
 * accepted response shows a success alert whose confirm button leaves the screen. Both methods
 * also clear the shared AppHelper loading indicator and loading dialog.
 */
package app.screens;

import android.graphics.Typeface;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;

import app.callback.ResponseCallback;
import app.model.ErrorResponse;
import app.poi.AppHelper;

public class RequestCallback implements ResponseCallback {
    public final LeadDetailsFragment fragment;

    public RequestCallback(LeadDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String s) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {

        }
        // onError shows the generic error string resource and passes false as the last alertDialog
        // argument.
        FragmentActivity context = fragment.getActivity();

        SweetAlertDialog popupDialog = app.poi.ScreenHelper.alertDialog(context, 3, fragment.getResources().getString(R.string.error), false);
        popupDialog.setConfirmText("موافق");
        if (popupDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
            popupDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
        }
        app.poi.SweetAlertHelper.showStyled(popupDialog, popupDialog, context);
    }

    @Override
    public void onSuccess(Object f, String S) {
        // The payload must be an ErrorResponse array with at least one element, and only the first
        // entry is read. A failing cast or an empty array throws out of onSuccess before the
        // loading cleanup at the end.
        final ErrorResponse[] errorResponses = (ErrorResponse[]) f;
        // error code "0" means the request was accepted
        if (errorResponses[0].getErrorCode().toString().equals("0")) {
            SweetAlertDialog dialog = new SweetAlertDialog(fragment.getActivity(), 2);

            dialog.setTitleText("تم إرسال طلبك بنجاح");
            dialog.setCancelable(false);
            dialog.setConfirmText("موافق");
            if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
            }
            // Confirming dismisses the alert, pops the back stack to leave the lead screen, and
            // closes the fragment's actionDialog if it is showing; failures there are printed and
            // ignored.
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    try {
                        fragment.getActivity().getSupportFragmentManager().popBackStack();
                        if (fragment.actionDialog.isShowing()) {
                            fragment.actionDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            dialog.show();
            // Runs after show() so the views can be found. It passes the title and content views
            // to FontUtils.applyFont and reuses the Typeface it returns for both buttons.
            Typeface font = FontUtils.applyFont(fragment.getActivity(), "fonts/Cairo-Regular.ttf", dialog.findViewById(R.id.title_text), dialog.findViewById(R.id.content_text));
            Button btnCancel = dialog.findViewById(R.id.confirm_button);
            Button btnFinish = dialog.findViewById(R.id.cancel_button);
            btnCancel.setTypeface(font);
            btnFinish.setTypeface(font);

        } else {
            FragmentActivity context = fragment.getActivity();

            // The error description from the first entry becomes the alert text.
            SweetAlertDialog popupDialog = app.poi.ScreenHelper.alertDialog(context, 3, errorResponses[0].getErrorDesc().toString(), false);
            popupDialog.setConfirmText("موافق");
            if (popupDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                popupDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
            }
            app.poi.SweetAlertHelper.showStyled(popupDialog, popupDialog, context);

        }


        // In onSuccess the loading cleanup comes after the alert, while in onError it comes
        // before.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {

        }
    }


}
