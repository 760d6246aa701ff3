/*
 * Receives the offers response for AvailableOffersFragment. Both outcomes first dismiss the shared
 * loading dialog from AppHelper. On error code "0" the response is stored in the owner's
 * offersPayload and the static mergeOfferDetails runs on the owner; otherwise the server's error
 * description is shown. onError only dismisses the dialog and shows no message.
 */
package app.screens;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.mirefen.acmapp.R;
import app.callback.ResponseCallback;
import app.poi.AppHelper;
import com.mirefen.acmapp.models.OffersResponseModel;

public class FiveGOffersCallback implements ResponseCallback {

    /**
     * The fragment whose offers field, activity and strings this callback uses.
     */
    public final AvailableOffersFragment owner;

    public FiveGOffersCallback(AvailableOffersFragment owner) {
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
        } catch (Exception e) {
        }
        try {
            // The payload is stored only when the code is "0", so a non-zero response leaves
            // the owner's previous offers and shows its error. A bad cast or null code goes to the
            // catch, which retries dismissal and shows an error.
            OffersResponseModel response = (OffersResponseModel) result;

            if (response.getErrorCode().equals("0")) {
                owner.offersPayload = response;
                AvailableOffersFragment.mergeOfferDetails(owner);
            } else {
                app.poi.ScreenHelper.alertDialog(owner.requireActivity(), SweetAlertDialog.ERROR_TYPE, response.getErrorDesc(), false).show();
            }
        } catch (Exception e) {
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e2) {
            }
            // requireActivity throws when the fragment is detached, so the fallback alert is shown
            // only while it is attached.
            if (owner.isAdded()) {
                app.poi.ScreenHelper.alertDialog(owner.requireActivity(), SweetAlertDialog.ERROR_TYPE, owner.getString(R.string.error), false).show();
            }
        }
    }

    /**
     * Leaves the owner's offers and screen unchanged.
     */
    @Override
    public void onError(String msg) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
