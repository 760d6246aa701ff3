/*
 * Fills the speed spinner of an AddSMEDealSummaryActivity from a lookup reply parsed into a
 * SpeedSMEModel, and records the selected meaning as SPEED in the activity's requestModel. Unlike
 * the other lookup callbacks, transport errors and failures while handling the reply are both
 * logged and passed to showError, which displays an error dialog titled with the error text. Error
 * code "0" builds the hint-plus-meanings adapter; any other code shows the server's description in
 * a dialog that cannot be cancelled.
 */
package com.mirefen.acmapp.activities;

import json.JsonKey;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SpeedSMEModel;

import app.poi.AppHelper;
import app.callback.ResponseCallback;

public class SpeedCallback implements ResponseCallback {

    /**
     * Owning screen: holds speedSpinner and the requestModel, and is the context for every dialog
     * here.
     */
    public final AddSMEDealSummaryActivity activity;

    public SpeedCallback(AddSMEDealSummaryActivity activity) {


        this.activity = activity;
    }

    @Override
    public void onError(String error) {

        // Failures are logged and shown to the user; the speed spinner keeps its previous adapter.
        Log.d("ASDA", "ASDA " + error);
        showError(error);
    }

    /**
     * Shared by onError and the outer catch; the title is the raw error text, so a parse failure
     * shows the exception's class name and message.
     */
    private void showError(String title) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(title);
        dialog.setConfirmText("موافق");
        dialog.show();
        // Fonts are applied once the dialog is showing, as elsewhere in these callbacks.
        new AppHelper().applyFonts(dialog, activity);
    }

    @Override
    public void onSuccess(Object response, String userInfo) {

        try {
            Gson gson = JsonKey.GSON;
            // Unparseable JSON or a null error code throws; the outer catch logs it and shows
            // a dialog.
            final SpeedSMEModel tempWalletModelList = gson.fromJson(response.toString(), SpeedSMEModel.class);


            if (tempWalletModelList.getErrorCode().equals("0")) {
                try {

                    // The first entry is the spinner's hint
                    String[] items = new String[tempWalletModelList.getRefcursor().size() + 1];

                    // The hint comes from string resources; items is one longer than the list, for
                    // example three speeds give four items.
                    items[0] =activity.activity.getResources().getString(R.string.speed);
                    for (int i = 0; i < tempWalletModelList.getRefcursor().size(); i++) {
                        // A null meaning throws into the inner catch, which only prints it, so no
                        // adapter is set.
                        items[i + 1] = tempWalletModelList.getRefcursor().get(i).getMeaning().toString();
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity.activity,
                            R.layout.spinner_white_item_sme, items);


                    activity.speedSpinner.setAdapter(adapter);
                    activity.speedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                            // Selecting the hint clears SPEED to an empty string rather than
                            // storing the hint text.
                            if (i == 0) {
                                activity.requestModel.setSPEED("");
                                return;
                            }
                            // Position i maps to refcursor entry i - 1 because of the hint, so
                            // position 1 reads entry 0; + "" gives a String.
                            activity.requestModel.setSPEED(tempWalletModelList.getRefcursor().get(i - 1).getMeaning() + "");
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                } catch (Exception e) {
                    // Unlike the outer catch, this only prints the stack trace and shows no
                    // dialog.
                    e.printStackTrace();
                }

            } else {
                AddSMEDealSummaryActivity addSMEDealSummaryActivity = activity;
                // A non-zero code uses the server's description as the title of a dialog that back
                // and outside taps cannot close.
                String titleMissingData = tempWalletModelList.getErrorDesc();
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(addSMEDealSummaryActivity, 3);
                sweetAlertDialog.setTitleText(titleMissingData);
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setConfirmText("موافق");
                if (sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                    sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
                }

                sweetAlertDialog.show();
                AppHelper helper = new AppHelper();

                helper.applyFonts(sweetAlertDialog, addSMEDealSummaryActivity);
            }


        } catch (Exception e) {

            // Logs the full exception with its stack trace, then shows its text, so parse failures
            // and a missing error code reach the user.
            Log.e("ASDA", "Speed lookup reply could not be handled", e);
            showError(e.toString());
        }


    }
}
