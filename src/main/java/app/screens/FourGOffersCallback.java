/*
 * Handles the offers response for AvailableOffersFragment: the shared loading indicator and dialog
 * are torn down first, then a response whose error code is "0" is kept and merged, and anything
 * else shows a non-cancelable error dialog.
 */
package app.screens;

import app.callback.ResponseCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.mirefen.acmapp.R;
import app.poi.AppHelper;
import com.mirefen.acmapp.models.OffersResponseModel;

/**
 * Handles the offers response for AvailableOffersFragment and merges offer details only when
 * errorCode is "0".
 */
public class FourGOffersCallback implements ResponseCallback {
    public final AvailableOffersFragment fragment;

    public FourGOffersCallback(AvailableOffersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The second argument is not read.
     */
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
            // The payload is stored on the fragment only when errorCode is "0"; any other code
            // shows its error.
            OffersResponseModel response = (OffersResponseModel) object;
            // A null error code throws here and goes to the catch, which shows the generic error
            // instead of the description.
            if (response.getErrorCode().equals("0")) {
                fragment.offersPayload = response;
                AvailableOffersFragment.mergeOfferDetails(fragment);
            } else {
                app.poi.ScreenHelper.alertDialog(fragment.requireActivity(), SweetAlertDialog.ERROR_TYPE, response.getErrorDesc(), false).show();
            }
        } catch (Exception ignored) {
            // The catch shows the dialog only while the fragment is added, since requireActivity
            // throws when it is detached; the teardown then runs a second time.
            if (fragment.isAdded()) {
                app.poi.ScreenHelper.alertDialog(fragment.requireActivity(), SweetAlertDialog.ERROR_TYPE, fragment.getString(R.string.error), false).show();
            }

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

    /**
     * A transport error only clears the loading state; no dialog is shown, so the offers stay as
     * they were.
     */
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
