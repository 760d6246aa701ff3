package app.screens;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import com.mirefen.acmapp.models.OffersResponseModel;

/**
 * Receives the offers response for AvailableOffersFragment and merges details only when the error
 * code is "0".
 */
public class ApprovalCallback3 implements ResponseCallback {

    public final AvailableOffersFragment owner;

    public ApprovalCallback3(AvailableOffersFragment owner) {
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
            // The payload is stored before the code check, so a non-zero response still replaces
            // the owner's previous offers. A bad cast or null code goes to the catch, which only
            // retries dismissal and shows nothing.
            owner.offersPayload = ((OffersResponseModel) result);

            if (owner.offersPayload.getErrorCode().equals("0")) {
                AvailableOffersFragment.mergeOfferDetails(owner);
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
        }
    }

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
