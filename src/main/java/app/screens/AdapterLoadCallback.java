/*
 * Handles the reply to a transaction-history request for TransactionHistoryFragment. Both outcomes
 * first hide the loading indicator and dismiss the loading dialog held in AppHelper's static
 * fields. Only success then fills the fragment's recyclerView with a TransactionHistoryAdapter
 * built from the reply's data.
 */
package app.screens;

import adapters.TransactionHistoryAdapter;
import app.callback.ResponseCallback;
import app.model.AppointmentResult;
import app.poi.AppHelper;

public class AdapterLoadCallback implements ResponseCallback  {

    public final TransactionHistoryFragment fragment;

    public AdapterLoadCallback(TransactionHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errormsg) {
        try{
            AppHelper.loadingIndicator.hide();
            // Exceptions from this cleanup, such as a dialog already cleared by an earlier
            // callback, are swallowed so the callback still finishes.
            if ( AppHelper.loadingDialog.isShowing()){
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog =null;
            }
        }catch (Exception e){}
    }

    @Override
    public void onSuccess(Object result, String extraInfo) {
        try{
            AppHelper.loadingIndicator.hide();
            if ( AppHelper.loadingDialog.isShowing()){
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog =null;
            }
        }catch (Exception e){}

        AppointmentResult httpResult = (AppointmentResult) result;
        fragment.recyclerView.setAdapter(new TransactionHistoryAdapter(fragment.getActivity(),httpResult.getData()));
    }

}
