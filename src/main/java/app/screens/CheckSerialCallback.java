package app.screens;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import com.mirefen.acmapp.models.OffersResponseModel;

/**
 * Handles the offers response for AvailableOffersFragment and merges offer details only when
 * errorCode is "0".
 */
public class CheckSerialCallback implements ResponseCallback {
    public final AvailableOffersFragment fragment;

    public CheckSerialCallback(AvailableOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object, String errorDesc) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }

        try {
            // The payload is stored on the fragment before errorCode is checked, so the fragment
            // keeps it even when the code is non-zero.
            fragment.offersPayload = (OffersResponseModel) object;
            if (fragment.offersPayload.getErrorCode().equals("0")) {
                AvailableOffersFragment.mergeOfferDetails(fragment);
            }
        } catch (Exception ignored) {

            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ignored1) {
            }

        }
    }

    @Override
    public void onError(String errorDesc) {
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
