/*
 * Handles the reply to a message-send request from OrderStatusFragment. Both paths close the
 * shared loader. An error only closes the loader and shows no message. Success shows a
 * non-cancelable type 2 alert saying a message will arrive, styled with the app fonts.
 */
package app.screens;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonSyntaxException;

import app.poi.AppHelper;

import app.callback.ResponseCallback;

public class WhatsAppSentCallback implements ResponseCallback {
    public final OrderStatusFragment fragment;

    public WhatsAppSentCallback(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMessage) {
        try{
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()){
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onSuccess(Object object, String Message) {
        try{
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()){
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        }
        catch (Exception e)
        {

        }
        try{
            // Handle successful response here
            FragmentActivity context = fragment.getActivity();
            // A detached fragment has no activity. Returning here skips the dialog instead of
            // building it on a null context.
            if (context == null) {
                return;
            }
            SweetAlertDialog pDialog = new SweetAlertDialog(context, 2);
            pDialog.setTitleText("ستصلك رساله من خلال الواتس اب");
            pDialog.setCancelable(false);
            pDialog.setConfirmText("موافق");
            if( pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null){
                pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
            }
            pDialog.show();
            AppHelper appHelper = new AppHelper();
            // Fonts are applied after show(), so the dialog's views exist.
            appHelper.applyFonts(pDialog, context);
        }
        catch (JsonSyntaxException e)
        {
            // Only JsonSyntaxException is caught here; any other runtime exception from the dialog
            // code propagates to the caller.
            try{
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()){
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            }
            catch (Exception e1)
            {

            }
        }
    }
}
