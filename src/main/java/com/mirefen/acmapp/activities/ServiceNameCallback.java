/*
 * Fills the service-name spinner of an AddSMEDealSummaryActivity from a lookup reply parsed into a
 * ServiceNameSMEModel, and stores the chosen name as SERVICE_NAME in the activity's requestModel.
 * Unlike the TypeSMEModel callbacks, it lists each entry's description rather than a meaning. Its
 * selection listener stores the displayed string from items instead of re-reading the parsed list.
 * An error code other than "0" shows the server's description in a dialog that cannot be
 * cancelled.
 */
package com.mirefen.acmapp.activities;

import json.JsonKey;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.ServiceNameSMEModel;

import app.poi.AppHelper;
import app.callback.ResponseCallback;

public class ServiceNameCallback implements ResponseCallback {

    /**
     * Screen that owns serviceNameSpinner and the requestModel, and provides the dialog context.
     */
    public final AddSMEDealSummaryActivity activity;

    public ServiceNameCallback(AddSMEDealSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onSuccess(Object response, String userInfo) {

        try {
            Gson gson = JsonKey.GSON;
            // A parse failure, or a null error code at the next check, lands in the empty outer
            // catch, so no dialog appears and the spinner stays unfilled.
            final ServiceNameSMEModel tempWalletModelList = gson.fromJson(response.toString(), ServiceNameSMEModel.class);


            if (tempWalletModelList.getErrorCode().equals("0")) {
                try {

                    // The first entry is the spinner's hint
                    String[] items = new String[tempWalletModelList.getRefcursor().size() + 1];

                    // The hint comes from string resources, and items is one longer than the
                    // refcursor; for example, two entries give three items.
                    items[0] = activity.activity.getResources().getString(R.string.service_name);
                    for (int i = 0; i < tempWalletModelList.getRefcursor().size(); i++) {
                        // A null description is shown as an empty entry.
                        items[i + 1] = tempWalletModelList.getRefcursor().get(i).getDescription() != null
                                ? tempWalletModelList.getRefcursor().get(i).getDescription().toString() : "";
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity.activity,
                            R.layout.spinner_white_item_sme, items);


                    activity.serviceNameSpinner.setAdapter(adapter);
                    activity.serviceNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                            if (i == 0) {
                                activity.requestModel.setSERVICE_NAME("");
                                return;
                            }
                            // The listener captures items and reads position i directly, with no
                            // offset; an entry with a null description therefore stores the empty
                            // string, the same value the hint gives.
                            activity.requestModel.setSERVICE_NAME(items[i]);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                } catch (Exception e) {
                    // A failure while building the adapter is only printed.
                    e.printStackTrace();
                }

            } else {
                AddSMEDealSummaryActivity addSMEDealSummaryActivity = activity;
                // For a non-zero code the server's description becomes the title of a dialog that
                // back and outside taps cannot close.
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

        }

    }
}
