/*
 * Handles the reply to a lead transfer from the lead details screen. Both callbacks first hide the
 * shared loading indicator and dismiss the loading dialog held in AppHelper's static fields.
 * onError shows the raw response as a warning. onSuccess reads the first element of the returned
 * array. Code "0" shows a non-cancelable success dialog whose confirm button closes the two
 * dialogs given at construction and pops the activity back stack, while any other code shows a
 * warning with the returned description. showWarning serves both the error path and unexpected
 * failures.
 */
package app.screens;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.TransferLeadModel;

/**
 * ResponseCallback for the lead transfer response.
 * On error code "0" shows a success dialog that closes both host dialogs and pops
 * the back stack; otherwise shows the returned error description.
 */
public class TransferLeadCallback implements ResponseCallback {
    public final LeadDetailsFragment host;
    public final androidx.appcompat.app.AlertDialog firstDialog;
    public final androidx.appcompat.app.AlertDialog secondDialog;

    public TransferLeadCallback(LeadDetailsFragment host,
                                androidx.appcompat.app.AlertDialog firstDialog,
                                androidx.appcompat.app.AlertDialog secondDialog) {
        this.host = host;
        this.firstDialog = firstDialog;
        this.secondDialog = secondDialog;
    }

    @Override
    public void onError(String response) {
        // Wrapped in a try because either static field can be null, since the dialog is set to
        // null after each dismissal. The exception is swallowed so the warning below is still
        // shown.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        showWarning(response);
    }

    @Override
    public void onSuccess(Object result, String response) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }

        // Records whether a dialog has appeared, so a later failure, such as during font setup,
        // does not stack a generic warning over a dialog already on screen.
        boolean shown = false;
        try {
            TransferLeadModel[] data = (TransferLeadModel[]) result;
            // Only the first element decides the outcome. An empty array or a null error code
            // throws into the catch, which shows a warning when no dialog is showing yet.
            if (data[0].getErrorCode().toString().equals("0")) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(host.getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText("تم إرسال طلبك بنجاح");
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setConfirmText("موافق");
                Button button = sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (button != null) {
                    button.setText("موافق");
                }
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        if (firstDialog.isShowing()) firstDialog.dismiss();
                        if (secondDialog.isShowing()) secondDialog.dismiss();
                        // Pops one entry after both dialogs are handled. Each dialog is checked
                        // first, so one that is already dismissed is skipped.
                        host.getActivity().getSupportFragmentManager().popBackStack();
                    }
                });
                sweetAlertDialog.show();
                shown = true;

                Context context = host.getActivity();
                TextView genTitle = sweetAlertDialog.findViewById(R.id.title_text);
                TextView genText = sweetAlertDialog.findViewById(R.id.content_text);
                // The Cairo font is loaded from assets and applied to the title, content and both
                // buttons. A missing view throws into the catch, but shown is already true there,
                // so no extra warning appears.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
                genTitle.setTypeface(typeface);
                genText.setTypeface(typeface);
                Button btnConfirm = sweetAlertDialog.findViewById(R.id.confirm_button);
                Button btnCancel = sweetAlertDialog.findViewById(R.id.cancel_button);
                btnConfirm.setTypeface(typeface);
                btnCancel.setTypeface(typeface);
            } else {
                FragmentActivity activity = host.getActivity();
                String message = data[0].getErrorDesc().toString();
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText(message);
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setConfirmText("موافق");
                Button button = sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (button != null) {
                    button.setText("موافق");
                }
                sweetAlertDialog.show();
                shown = true;
                AppHelper appHelper = new AppHelper();
                appHelper.applyFonts(sweetAlertDialog, activity);
            }
        } catch (Exception e) {
            // While shown is still false, for example after a failed cast or a null description,
            // the generic retry message replaces the missing dialog.
            if (!shown) {
                showWarning("حدث خطأ، يرجى المحاولة مرة أخرى");
            }
        }
    }

    /**
     * Builds a non-cancelable warning with the given title and a confirm button, then applies the
     * app fonts. Any failure here is swallowed, so callers never receive an exception from it.
     */
    private void showWarning(String message) {
        try {
            FragmentActivity activity = host.getActivity();
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText(message);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setConfirmText("موافق");
            sweetAlertDialog.show();
            new AppHelper().applyFonts(sweetAlertDialog, activity);
        } catch (Exception ignored) {
        }
    }
}
