/*
 * Handles the reply to an order submission for LeadDetailsFragment. Both paths first dismiss the
 * shared AppHelper loading dialog. onSuccess then reads the first ErrorResponse of the returned
 * array. Code "0" opens a success dialog whose confirm button pops the fragment back stack; any
 * other code shows the error description in a warning dialog.
 */
package app.screens;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;

import app.callback.ResponseCallback;
import app.model.ErrorResponse;
import app.poi.AppHelper;

public class SubmitOrderCallback implements ResponseCallback {

    /**
     * The fragment whose activity hosts the dialogs and whose back stack is popped on success.
     */
    public final LeadDetailsFragment owner;


    public SubmitOrderCallback(LeadDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result, String tag) {
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ignored) {
            }

            // Only element 0 is read; an empty array or a result of another type throws, and
            // nothing here catches it.
            ErrorResponse[] error = (ErrorResponse[]) result;
            // toString compares the code as text whatever its type.
            if (error[0].getErrorCode().toString().equals("0")) {
                SweetAlertDialog sweetAlertDialog;
                Typeface typeface;
                sweetAlertDialog = new SweetAlertDialog(owner.getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText("تم إرسال طلبك بنجاح");
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setConfirmText("موافق");
                // The label is also written straight onto the button when getButton already
                // returns one; otherwise setConfirmText alone supplies it.
                if (sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                    sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
                }
                // The dialog is not cancelable, so this confirm click is the only way to close it,
                // and it returns to the previous screen through popBackStack.
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        owner.getActivity().getSupportFragmentManager().popBackStack();
                    }
                });
                sweetAlertDialog.show();
                // The font views are looked up after show because the dialog builds its layout
                // when shown.
                typeface = FontUtils.applyFont(owner.getActivity(), "fonts/Cairo-Regular.ttf", (TextView) sweetAlertDialog.findViewById(R.id.title_text), (TextView) sweetAlertDialog.findViewById(R.id.content_text));
                Button btn_confirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                Button btn_cancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                btn_confirm.setTypeface(typeface);
                btn_cancel.setTypeface(typeface);
            } else {
                FragmentActivity ctx = owner.getActivity();
                String message = error[0].getErrorDesc().toString();
                SweetAlertDialog errorAlert;
                // A rejected submission uses the warning type, and the user stays on the screen
                // because no listener pops the back stack.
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
            }
    }

    @Override
    public void onError(String msg) {
            // A failed request removes the loading dialog and shows the message in a warning dialog.
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ignored) {
            }
            FragmentActivity ctx = owner.getActivity();
            // This dialog keeps the default cancelable setting, so back press can close it, unlike
            // the dialogs in onSuccess.
            SweetAlertDialog errorAlert = new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE);
            errorAlert.setTitleText(msg);
            errorAlert.setConfirmText("موافق");
            errorAlert.show();
            new AppHelper().applyFonts(errorAlert, ctx);
    }
}
