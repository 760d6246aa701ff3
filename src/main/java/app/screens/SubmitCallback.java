/*
 * Turns the server's reply to a submission into UI feedback, and expects the fragment's host to be
 * MainActivity. Both paths first dismiss the loading dialog held in AppHelper's static fields. A
 * 200 status shows an alert whose confirm pops MainActivity's back stack, and an error shows its
 * description while the fragment is still attached.
 */
package app.screens;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import callbacks.ApiItemClickCallback;
import app.callback.ResponseCallback;
import app.model.DataEnvelope;
import app.poi.AppHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.mirefen.acmapp.activities.MainActivity;

/**
 * Handles the response to InfoPageFragment's or SalesFragment's submission. It always dismisses
 * the shared loading dialog. On status 200 it shows a success alert, and confirming that alert
 * works through MainActivity's fragment manager.
 */
public class SubmitCallback implements ResponseCallback {
    /**
     * Used only to reach its host activity, which is checked for null before each alert.
     */
    public final Fragment fragment;

    public SubmitCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object, String errorDesc) {
        // The response must be a DataEnvelope, or this cast throws.
        DataEnvelope payload = (DataEnvelope) object;
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }

        // Alerts only for status 200 on an attached fragment; a status of 500, or a detached
        // fragment, ends after the dismissal.
        if (payload.getStatusCode() == 200 && fragment.getActivity() != null) {
            new AppHelper().showSuccessAlert(fragment.getActivity(), " تم االارسال بنجاح", new ApiItemClickCallback() {
                @Override
                public void onItemClick(int position) {

                    // Read again at click time, because the fragment may detach while the alert is
                    // open.
                    MainActivity mainActivity = (MainActivity) fragment.getActivity();
                    if (mainActivity == null) {
                        return;
                    }
                    FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Pops the most recent back stack entry of MainActivity's fragment manager.
                    mainActivity.getSupportFragmentManager().popBackStack();
                    fragmentTransaction.commit();
                }
            }, 2);
        } else {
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

    @Override
    public void onError(String errorDesc) {
        // On failure this log line is written, the dialog dismissed and the error shown.
        Log.d("ee", "er");
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        if (fragment.getActivity() != null) {
            // The empty callback means confirming only closes the alert.
            new AppHelper().showSuccessAlert(fragment.getActivity(), errorDesc, position -> { }, SweetAlertDialog.ERROR_TYPE);
        }
    }
}
