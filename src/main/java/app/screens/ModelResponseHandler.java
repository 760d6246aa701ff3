/*
 * Delivers the offers request result to FiveGProductsFragment. An error goes to the fragment's
 * static error dialog. A success closes the shared loading dialog, stores the OffersResponseModel
 * on the fragment and renders it with showProducts.
 */
package app.screens;

import com.mirefen.acmapp.models.OffersResponseModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class ModelResponseHandler implements ResponseCallback {
    public ModelResponseHandler(FiveGProductsFragment source) {
        this.host = source;
    }

    public final FiveGProductsFragment host;

    @Override
    public void onError(String errorMsg) {
        FiveGProductsFragment.showErrorDialog(this.host);
    }

    @Override
    public void onSuccess(Object result, String restName) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }

        // The result must be an OffersResponseModel, and the cast sits outside the try, so any
        // other type throws out of onSuccess.
        OffersResponseModel offersResponseModel = (OffersResponseModel) result;
        this.host.response = offersResponseModel;
        FiveGProductsFragment.showProducts(this.host, offersResponseModel);
    }
}
