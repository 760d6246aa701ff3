package app.screens;

import app.callback.ResponseCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.mirefen.acmapp.R;
import app.poi.AppHelper;

import com.mirefen.acmapp.models.OffersResponseModel;

/**
 * ResponseCallback that stores the response on the host fragment and,
 * when its error code is "0", lets the host process it.
 */
public class UfaOffersCallback implements ResponseCallback {
    public final AvailableOffersFragment presenter;

    public UfaOffersCallback(AvailableOffersFragment presenter) {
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
            // The payload is stored only when the code is "0"; any other code shows its error. A
            // failed cast leaves the previous value in place and shows an error.
            OffersResponseModel offers = (OffersResponseModel) result;
            if (offers.getErrorCode().toString().equals("0")) {
                presenter.offersPayload = offers;
                AvailableOffersFragment.mergeOfferDetails(presenter);
            } else {
                app.poi.ScreenHelper.alertDialog(presenter.requireActivity(), SweetAlertDialog.ERROR_TYPE, offers.getErrorDesc(), false).show();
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
            if (presenter.isAdded()) {
                app.poi.ScreenHelper.alertDialog(presenter.requireActivity(), SweetAlertDialog.ERROR_TYPE, presenter.getString(R.string.error), false).show();
            }
        }
    }
}
