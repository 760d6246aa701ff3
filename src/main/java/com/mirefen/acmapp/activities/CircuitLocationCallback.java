/*
 * Fills the circuit-location spinner of an AddSMEDealSummaryActivity from a lookup reply and
 * stores the chosen entry as CIRCUIT_LOCATION in the activity's requestModel. The reply's string
 * form is parsed into a TypeSMEModel with the shared Gson. Error code "0" produces a
 * hint-plus-meanings adapter and a selection listener; any other code shows the server's error
 * description in a dialog that cannot be cancelled. The listener indexes the same parsed list that
 * filled the adapter.
 */
package com.mirefen.acmapp.activities;

import json.JsonKey;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.TypeSMEModel;

import app.poi.AppHelper;
import app.callback.ResponseCallback;

public class CircuitLocationCallback implements ResponseCallback {

    /**
     * Screen that owns circuitLocationSpinner and the requestModel written on selection; it is
     * also the context for dialogs.
     */
    public final AddSMEDealSummaryActivity activity;

    public CircuitLocationCallback(AddSMEDealSummaryActivity activity) {


        this.activity = activity;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onSuccess(Object response, String userInfo) {

        try {
            Gson gson = JsonKey.GSON;
            // Unparseable JSON or a null error code throws, and the outer catch shows an error
            // dialog.
            final TypeSMEModel tempWalletModelList = gson.fromJson(response.toString(), TypeSMEModel.class);


            if (tempWalletModelList.getErrorCode().equals("0")) {
                try {

                    // The first entry is the spinner's hint
                    String[] items = new String[tempWalletModelList.getRefcursor().size() + 1];

                    // The hint text comes from string resources; items is one longer than the
                    // refcursor, for example two meanings give three items.
                    items[0] = activity.activity.getResources().getString(R.string.circuit_location);
                    for (int i = 0; i < tempWalletModelList.getRefcursor().size(); i++) {
                        // A null meaning throws, which the inner catch only prints, so the spinner
                        // receives no adapter.
                        items[i + 1] = tempWalletModelList.getRefcursor().get(i).getMeaning().toString();
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity.activity,
                            R.layout.spinner_white_item_sme, items);


                    activity.circuitLocationSpinner.setAdapter(adapter);
                    activity.circuitLocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                            // Choosing the hint clears CIRCUIT_LOCATION to an empty string rather
                            // than storing the hint label.
                            if (i == 0) {
                                activity.requestModel.setCIRCUIT_LOCATION("");
                                return;
                            }
                            // Position i maps to refcursor entry i - 1 because of the hint, so
                            // position 1 is entry 0; the + "" converts the meaning to a String.
                            activity.requestModel.setCIRCUIT_LOCATION(tempWalletModelList.getRefcursor().get(i - 1).getMeaning() + "");

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                } catch (Exception e) {
                    // Adapter-building errors are only printed, with no dialog.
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
                // When getButton returns a button, its label is set directly as well.
                if (sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                    sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
                }

                sweetAlertDialog.show();

                AppHelper helper = new AppHelper();

                helper.applyFonts(sweetAlertDialog, addSMEDealSummaryActivity);
            }


        } catch (Exception e) {
            // Covers parse failures and a missing error code; the exception is not printed, and
            // only the generic error title is shown.
            SweetAlertDialog errorDialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
            errorDialog.setTitleText(activity.getString(R.string.error));
            errorDialog.setConfirmText("موافق");
            errorDialog.show();
        }


    }
}
