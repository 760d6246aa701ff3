/*
 * Loads a transaction list into TransactionRecordFragment. On success the response becomes
 * fragment.model, and a new TransactionRecordAdapter over its refcursor list is attached to the
 * recycler view. RefcursorSearchListener later filters that same model and swaps the adapter's
 * records, so both fields must be set here first. Errors close the loader and show the generic
 * error alert.
 */
package app.screens;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.Refcursor;
import com.mirefen.acmapp.models.SmeTransactionRecordModel;

import adapters.TransactionRecordAdapter;
import app.poi.AppHelper;

import java.util.List;

import app.callback.ResponseCallback;

public class TransactionRecordCallback implements ResponseCallback {
    public final TransactionRecordFragment fragment;

    public TransactionRecordCallback(TransactionRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        AppHelper.hideLoader();
        FragmentActivity activity = fragment.requireActivity();
        SweetAlertDialog pDialog =app.poi.ScreenHelper.alertDialog(  activity, 3, fragment.getResources().getString(R.string.error), false);
        pDialog.setConfirmText("موافق");
        if( pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null){
            pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
        }
        app.poi.SweetAlertHelper.showStyled(pDialog , pDialog, activity);

    }

    @Override
    public void onSuccess(Object data, String Message) {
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
        // There is no catch here. A payload of another type throws ClassCastException out of the
        // callback after the loader has been closed.
        fragment.model = (SmeTransactionRecordModel) data;

        List<Refcursor> records = fragment.model.getRefcursor();
        fragment.adapter = new TransactionRecordAdapter(records, fragment.requireActivity(),fragment);
        // A fresh adapter and layout manager are set on every success, replacing any earlier list.
        fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireActivity()));
        fragment.binding.recyclerView.setAdapter(fragment.adapter);

    }
}
