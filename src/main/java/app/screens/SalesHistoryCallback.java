/*
 * Fills the sales history screen from the commission log reply. On success it stops the refresh
 * spinner, closes the shared loading dialog, writes the granted and pending amounts and, when a
 * log is present, sets a new SalesHistoryAdapter on the list. Any exception while handling the
 * reply falls back to onError, which stops the spinner and shows the error alert through
 * ScreenHelper and SweetAlertHelper.
 */
package app.screens;

import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import adapters.SalesHistoryAdapter;
import app.poi.AppHelper;
import app.callback.ResponseCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SalesHistoryModel;

public class SalesHistoryCallback implements ResponseCallback {
    public final SalesHistoryFragment fragment;

    public SalesHistoryCallback(SalesHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String msg) {
        // The spinner is stopped first so it does not keep turning behind the alert.
        fragment.refreshLayout.setRefreshing(false);
        FragmentActivity activity = fragment.getActivity();
        SweetAlertDialog dialog = app.poi.ScreenHelper.alertDialog(activity, 3,
                fragment.getActivity().getResources().getString(R.string.error), false);
        dialog.setConfirmText("موافق");
        Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (confirmButton != null) {
            confirmButton.setText("موافق");
        }
        app.poi.SweetAlertHelper.showStyled(dialog, dialog, activity);
    }

    @Override
    public void onSuccess(Object object, String msg) {
        try {
            fragment.refreshLayout.setRefreshing(false);
            SalesHistoryModel salesHistoryModel = (SalesHistoryModel) object;
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ignored) {
            }
            // A null amount leaves the text view's earlier value in place.
            if (salesHistoryModel.getAmountGranted() != null)
                fragment.receivedCommissionText.setText(salesHistoryModel.getAmountGranted().toString());
            if (salesHistoryModel.getAmountPending() != null)
                fragment.notReceivedCommissionText.setText(salesHistoryModel.getAmountPending().toString());


            // A null log keeps the current adapter, so a refresh that returns no log does not
            // clear the list.
            if (salesHistoryModel.getCOMMISSIONLOGRefcur() != null) {
                fragment.recyclerView.setAdapter(new SalesHistoryAdapter(fragment.getActivity(), salesHistoryModel.getCOMMISSIONLOGRefcur()));
            }
        } catch (Exception ignored) {
            fragment.refreshLayout.setRefreshing(false);
            // msg is passed along, but onError shows the fixed R.string.error text rather than
            // msg.
            onError(msg);
        }

    }
}
