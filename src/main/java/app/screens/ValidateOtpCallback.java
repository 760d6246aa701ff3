/*
 * Handles the OTP validation reply for CustomerInfoFragment's contact step. Each path closes the
 * shared loader, often more than once; after the first pass nulls the dialog, the repeats throw
 * and are caught. A status of "approved" locks the OTP controls, marks step 2 done and step 3
 * current in the progress indicator, and logs the e_validateOTP analytics event. Any other status,
 * a malformed reply or an error callback shows the same non-cancelable type 1 alert with the
 * error3 string, styled with the bundled Cairo font.
 */
package app.screens;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;

import app.model.ApiResponse;
import app.poi.AppHelper;

import app.callback.ResponseCallback;

public class ValidateOtpCallback implements ResponseCallback {
    public final CustomerInfoFragment fragment;

    public ValidateOtpCallback(CustomerInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }
        // Second teardown. If the first pass found the dialog showing, it nulled it, so this one
        // throws and is caught.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }
        // The server's error text is ignored; the user always sees the error3 resource. The dialog
        // is non-cancelable, so it closes only through its button.
        SweetAlertDialog pDialog = new SweetAlertDialog(fragment.getActivity(), 1);
        pDialog.setTitleText(fragment.getString(R.string.error3));
        pDialog.setCancelable(false);
        pDialog.setConfirmText("موافق");
        // getButton may return null before show() builds the layout; setConfirmText above sets the
        // label regardless.
        Button confirmButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (confirmButton != null) {
            confirmButton.setText("موافق");
        }
        pDialog.show();
        // FontUtils.applyFont is given the title and content views and returns the typeface, which
        // is then set on both buttons. This runs after show(), so the views exist.
        Typeface custom_font = FontUtils.applyFont(fragment.getActivity(), "fonts/Cairo-Regular.ttf", (TextView)pDialog.findViewById(R.id.title_text), (TextView)pDialog.findViewById(R.id.content_text));
        Button confirmBtn = (Button) pDialog.findViewById(R.id.confirm_button);
        Button cancelBtn = (Button) pDialog.findViewById(R.id.cancel_button);
        confirmBtn.setTypeface(custom_font);
        cancelBtn.setTypeface(custom_font);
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
            ApiResponse apiResponse = (ApiResponse) object;
            // getStatus().toString() throws when the data block or status is missing, which lands
            // in the outer catch and shows the error alert. Only the exact lowercase "approved"
            // passes.
            if (apiResponse.getData().getStatus().toString().equals("approved")) {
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
                // This is the same lock as RegistrationFailureListener's already-registered path:
                // the contact section is revealed and the OTP controls are dimmed and disabled.
                fragment.mobileEmailLayout.setVisibility(View.VISIBLE);
                fragment.sendOtpView.setAlpha(0.4f);
                fragment.verifyButton.setAlpha(0.4f);
                fragment.contactNumberSpinner.setAlpha(0.4f);
                fragment.sendOtpView.setEnabled(false);
                fragment.verifyButton.setEnabled(false);
                fragment.mobileNumberInput.setEnabled(false);
                fragment.otpCodeInput.setEnabled(false);
                fragment.contactNumberSpinner.setEnabled(false);
                // In the progress indicator, step 2 gets the tick drawable and its line turns
                // black. Step 3 becomes the current step and its line takes the highlight colour.
                fragment.step2Image.setBackground(fragment.getResources().getDrawable(R.drawable.ic_tick_select));
                fragment.line2View.setBackgroundColor(Color.parseColor("#FF000000"));
                fragment.step3Image.setBackground(fragment.getResources().getDrawable(R.drawable.ic_current_step));
                fragment.line3View.setBackgroundColor(Color.parseColor("#E2E348"));
                try{
                    Bundle params = new Bundle();
                    params.putString("p_language","ar");
                    params.putString("p_screenname","screen_customer_information");
                    params.putString("p_sectionname","screen_customer_information");
                    params.putString("p_eventlocation","body");
                    fragment.analytics.logEvent("e_validateOTP", params);
                }
                catch (Exception e)
                {
                    // An analytics failure is only printed; the step change above stays.
                    e.printStackTrace();
                }
            }
            else
            {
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
                // A status other than "approved", for example "pending", lands here. The dialog
                // matches the one in onError.
                SweetAlertDialog pDialog = new SweetAlertDialog(fragment.getActivity(), 1);
                pDialog.setTitleText(fragment.getResources().getString(R.string.error3));
                pDialog.setCancelable(false);
                pDialog.setConfirmText("موافق");
                Button confirmButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (confirmButton != null) {
                    confirmButton.setText("موافق");
                }
                pDialog.show();
                Typeface custom_font = null;
                TextView title = pDialog.findViewById(R.id.title_text);
                TextView content = pDialog.findViewById(R.id.content_text);
                // The font is set after show(), because findViewById on the dialog returns the
                // views only once its layout exists.
                custom_font= Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/Cairo-Regular.ttf");
                title.setTypeface(custom_font);
                content.setTypeface(custom_font);
                Button confirmBtn = (Button) pDialog.findViewById(R.id.confirm_button);
                Button cancelBtn = (Button) pDialog.findViewById(R.id.cancel_button);
                confirmBtn.setTypeface(custom_font);
                cancelBtn.setTypeface(custom_font);
            }
        }
        catch (Exception e)
        {
            // Reached on a wrong payload type or a missing field. The two teardowns below behave
            // like those in onError.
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
            SweetAlertDialog pDialog = new SweetAlertDialog(fragment.getActivity(), 1);
            pDialog.setTitleText(fragment.getString(R.string.error3));
            pDialog.setCancelable(false);
            pDialog.setConfirmText("موافق");
            Button confirmButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
            if (confirmButton != null) {
                confirmButton.setText("موافق");
            }
            pDialog.show();
            Typeface custom_font = FontUtils.applyFont(fragment.getActivity(), "fonts/Cairo-Regular.ttf", (TextView)pDialog.findViewById(R.id.title_text), (TextView)pDialog.findViewById(R.id.content_text));
            Button confirmBtn = (Button) pDialog.findViewById(R.id.confirm_button);
            Button cancelBtn = (Button) pDialog.findViewById(R.id.cancel_button);
            confirmBtn.setTypeface(custom_font);
            cancelBtn.setTypeface(custom_font);
        }
    }
}
