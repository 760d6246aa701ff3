/*
 * Receives the subsidy offers reply for FiveGProductsFragment. On success it closes the shared
 * loading dialog and passes the offers to showProducts; on error it shows the fragment's error
 * dialog.
 */
package app.screens;

import app.poi.AppHelper;
import com.mirefen.acmapp.models.OffersResponseModel;
import app.callback.ResponseCallback;

public class SubsidyResponseCallback implements ResponseCallback {

    public final FiveGProductsFragment fragment;

    public SubsidyResponseCallback(FiveGProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response, String func) {
// Failures during loader cleanup are swallowed, so the products still appear.
try{

    AppHelper.loadingIndicator.hide();
    if (AppHelper.loadingDialog.isShowing()) {

        AppHelper.loadingDialog.dismiss();
        AppHelper.loadingDialog = null;
    }


}catch (Exception ex){

}



        fragment.response = (OffersResponseModel) response;

        FiveGProductsFragment.showProducts(fragment, fragment.response);
    }

    @Override
    public void onError(String error) {

        FiveGProductsFragment.showErrorDialog(fragment);
    }
}
