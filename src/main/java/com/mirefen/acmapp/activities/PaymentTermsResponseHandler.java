/*
 * Handles the payment-terms list reply for the deal summary screen. It parses the JSON into a
 * TypeSMEModel and, when the error code is "0", fills payTypeSpinner with a placeholder followed
 * by each returned meaning. Selecting an item writes that meaning into the activity's current
 * requestModel as PAYMENT_TERMS. A non-zero code shows the server's error description, and a parse
 * failure shows a generic error dialog. onError does nothing, so failures reported there leave the
 * spinner as it was.
 */
package com.mirefen.acmapp.activities;

import json.JsonKey;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.TypeSMEModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class PaymentTermsResponseHandler implements ResponseCallback {

    public final AddSMEDealSummaryActivity activity;

    public PaymentTermsResponseHandler(AddSMEDealSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result, String message) {
        try {
            Gson gson = JsonKey.GSON;
            // Parse failures and a null error code end in the outer catch, which shows an error.
            TypeSMEModel typeSMEModel = gson.fromJson(result.toString(), TypeSMEModel.class);

            if (typeSMEModel.getErrorCode().equals("0")) {
                try {
                    // Slot 0 holds the placeholder label, so the array is one longer than the
                    // list: two returned terms give a length of 3.
                    String[] categoryNameArray = new String[typeSMEModel.getRefcursor().size() + 1];
                    categoryNameArray[0] = activity.activity.getResources().getString(R.string.payment_terms);
                    for (int i = 0; i < typeSMEModel.getRefcursor().size(); i++) {
                        // A null meaning throws here and is caught by the inner catch, which
                        // leaves the spinner without this adapter because setAdapter has not run
                        // yet.
                        categoryNameArray[i + 1] = typeSMEModel.getRefcursor().get(i).getMeaning().toString();
                    }

                    ArrayAdapter<String> categoryArray = new ArrayAdapter<>(activity.activity, R.layout.spinner_white_item_sme, categoryNameArray);

                    activity.payTypeSpinner.setAdapter(categoryArray);

                    activity.payTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the placeholder and clears the value; position 2 maps
                            // back to refcursor index 1.
                            if (position == 0) {
                                activity.requestModel.setPAYMENT_TERMS("");
                            } else {
                                activity.requestModel.setPAYMENT_TERMS("" + typeSMEModel.getRefcursor().get((position - 1)).getMeaning());
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } catch (Exception e) {
                    // Only the stack trace is printed; no dialog is shown for failures in this
                    // block.
                    e.printStackTrace();
                }
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(activity, 3);
                dialog.setTitleText(typeSMEModel.getErrorDesc());
                dialog.setCancelable(false);
                dialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                Button dialogConfirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (dialogConfirmButton != null) {
                    dialogConfirmButton.setText("\u0645\u0648\u0627\u0641\u0642");
                }
                dialog.show();
                new AppHelper().applyFonts(dialog, activity);
            }

        } catch (Exception ignored) {
            SweetAlertDialog errorDialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
            errorDialog.setTitleText(activity.getString(R.string.error));
            errorDialog.setConfirmText("موافق");
            errorDialog.show();
        }

    }

    @Override
    public void onError(String string) {
    }

}
