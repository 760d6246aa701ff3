package app.screens;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

import com.mirefen.acmapp.models.OffersResponseModel;

/**
 * ResponseCallback that stores the response on the host fragment and,
 * when its error code is "0", lets the host process it.
 */
public class ModelResultCallback implements ResponseCallback {
    public final AvailableOffersFragment presenter;

    public ModelResultCallback(AvailableOffersFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String response) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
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

        try {
            // The payload is stored before the code check, so the host keeps it even when the code
            // is not "0". A failed cast leaves the previous value in place.
            presenter.offersPayload = (OffersResponseModel) result;
            if (presenter.offersPayload.getErrorCode().toString().equals("0")) {
                AvailableOffersFragment.mergeOfferDetails(presenter);
            }
        } catch (Exception e) {
            // Repeats the loading cleanup. After a successful first pass loadingDialog is null, so
            // this throws and is swallowed.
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
}
