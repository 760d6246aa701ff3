/*
 * Handles the server reply to a LeadDetailsFragment request. Both outcomes first tear down the
 * loading indicator and loading dialog that AppHelper holds statically. On success only the first
 * ErrorResponse of the returned array decides what follows. Error code "0" shows a non-cancellable
 * success dialog whose confirm button pops the fragment back stack. Any other code shows a warning
 * built from the server's error description.
 */
package app.screens;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.model.ErrorResponse;
import app.callback.ResponseCallback;
import app.poi.AppHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;

public class ResponseCallbackImpl implements ResponseCallback {
    public final LeadDetailsFragment owner;

    public ResponseCallbackImpl(LeadDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String msg) {
        // The dialog reference is set to null after dismissal, so a second call finds null and the
        // empty catch absorbs the exception. A throw from hide() also skips the dismissal.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onSuccess(Object response, String msg) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ex) {
        }

        // Assumes the response is a non-empty ErrorResponse array. Any other object throws
        // ClassCastException, and an empty array throws on list[0].
        ErrorResponse[] list = (ErrorResponse[]) response;
        // Check if success code then show success if fail then show error message
        if (list[0].getErrorCode().toString().equals("0")) {
            // The dialog is tied to the owner's current activity, so the fragment must still be
            // attached when the reply arrives.
            SweetAlertDialog dialog = new SweetAlertDialog(owner.getActivity(), SweetAlertDialog.SUCCESS_TYPE);
            dialog.setTitleText("تم إرسال طلبك بنجاح");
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
                    // Confirming closes the dialog and pops the top back-stack entry, leaving the
                    // lead details screen after a successful send.
                    owner.getActivity().getSupportFragmentManager().popBackStack();

                }
            });

            dialog.show();


            // These lookups come after show(), which builds the dialog's content. The font
            // returned by FontUtils is then applied to the title, the content and both buttons.
            TextView titleTxt = (TextView) dialog.findViewById(R.id.title_text);

            TextView contentTxt = (TextView) dialog.findViewById(R.id.content_text);
            Typeface tf = FontUtils.applyFont(owner.getActivity(), "fonts/Cairo-Regular.ttf", titleTxt,
                    contentTxt);

            Button button = (Button) dialog.findViewById(R.id.confirm_button);
            Button btn = (Button) dialog.findViewById(R.id.cancel_button);
            button.setTypeface(tf);
            btn.setTypeface(tf);
        } else { // show error message from server

            FragmentActivity activity = owner.getActivity();
            // The warning's text is the errorDesc of the same first element whose code was
            // checked.
            SweetAlertDialog itemtDialog = app.poi.ScreenHelper.alertDialog(activity, SweetAlertDialog.WARNING_TYPE, list[0].getErrorDesc().toString(), false);

            itemtDialog.setConfirmText("موافق");
            Button confirmButton = itemtDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
            if (confirmButton != null) {
                confirmButton.setText("موافق");
            }
            // The styled helper receives the same dialog in both dialog arguments, together with
            // the activity.
            app.poi.SweetAlertHelper.showStyled(itemtDialog, itemtDialog, activity);
        }

    }
}
