/*
 * Handles the reply to an account-type lookup started from SalesListFragment. Both callbacks first
 * close the shared loading dialog held in AppHelper's static fields. On success the reply is kept
 * in fragment.requestData. A non-empty account type sets SalesHistoryFragment's static
 * showMigrationNotice flag and opens that screen. A null or empty type shows a registration prompt
 * built around the stored login's billing number, and errors show the generic error alert.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;

import app.model.A2AMessage;
import app.poi.AppHelper;

import prefs.PrefsHelper;

import app.callback.ResponseCallback;

public class AccountTypeCallback implements ResponseCallback {
    public final SalesListFragment fragment;

    public AccountTypeCallback(SalesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMessage) {
        try{
            // Closes the shared loader. The field is set to null after dismissal, so a later
            // teardown finds null and the exception is caught and ignored here. A dialog that is
            // not showing is left in place.
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()){
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        }
        catch (Exception e)
        {

        }
        FragmentActivity activity = fragment.requireActivity();
        // The errorMessage text is not displayed; every error shows the same string resource.
        SweetAlertDialog pDialog =app.poi.ScreenHelper.alertDialog(  activity, 3, fragment.getResources().getString(R.string.error), false);
        pDialog.setConfirmText("موافق");
        // The guard covers buttons that are not created yet; setConfirmText above sets the label
        // either way.
        if( pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null){
            pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
        }
        app.poi.SweetAlertHelper.showStyled(pDialog , pDialog, activity);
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
        try {
            // A payload that is not an A2AMessage, or a reply with no response or body, throws
            // here and falls to the catch below, so the user sees nothing.
            fragment.requestData = (A2AMessage) object;

            if (fragment.requestData.getA2AResponse().getBody().getAccType() != null && !fragment.requestData.getA2AResponse().getBody().getAccType().isEmpty())
            {
                // The cast requires the host activity to be MainActivity; any other host throws
                // into the catch below.
                MainActivity mainActivity = (MainActivity) fragment.getActivity();
                SalesHistoryFragment.showMigrationNotice = true;
                mainActivity.openFragment(new SalesHistoryFragment(),fragment.getString(R.string.app_name));
            }
            else {
                SweetAlertDialog pDialog =new SweetAlertDialog(fragment.requireActivity(), 3);
                pDialog.setTitleText("تنبيه");
                // The message embeds the trimmed billing number of the login object saved under
                // the "Login" preference key. A failure while reading it throws before show(), so
                // no prompt appears.
                pDialog.setContentText("ليس لديك محفظة مسجلة عند اي من المحافظ على الرقم"+((LoginModel) PrefsHelper.getObject(fragment.getActivity(), "Login", LoginModel.class)).getBillingNumber().trim()+"يرجى التسجيل بمحفظه الكترونيه ، للتسجيلل ب paybox اضغطتسجيل");
                pDialog.setConfirmText("تسجيل");
                if( pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null){
                    pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("تسجيل");
                }
                pDialog.setCancelText("إلغاء");

                // Confirm opens the registration page in an external app through ACTION_VIEW and
                // then closes the prompt. Cancel only dismisses it.
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        fragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://join.paybox.example/")));
                        pDialog.dismiss();
                    }
                });
                pDialog.setCancelable(true);
                pDialog.show();

                // apply the app font to the dialog texts and buttons
                Context theme_context = fragment.requireActivity();
                // Fonts are set after show() because the title, content and button views are
                // looked up in the dialog's layout, which exists only once it is shown.
                Typeface custom_font = null;
                TextView title = pDialog.findViewById(R.id.title_text);
                TextView content = pDialog.findViewById(R.id.content_text);
                custom_font= Typeface.createFromAsset(theme_context.getAssets(), "fonts/Cairo-Regular.ttf");
                title.setTypeface(custom_font);
                content.setTypeface(custom_font);
                Button confirmBtn = (Button) pDialog.findViewById(R.id.confirm_button);
                Button cancelBtn = (Button) pDialog.findViewById(R.id.cancel_button);
                confirmBtn.setTypeface(custom_font);
                cancelBtn.setTypeface(custom_font);
            }



        }catch (Exception e){
            // Any failure above is printed and the loader teardown runs again. With the dialog
            // already nulled, this is caught and does nothing.
            e.printStackTrace();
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
