/*
 * Handles the service-type list reply for the deal summary screen. The JSON is parsed into a
 * TypeSMEModel and, when the error code is "0", serviceTypeSpinner gets a placeholder followed by
 * each returned meaning. Choosing a real type stores it in the activity's requestModel, shows
 * serviceNameLayout and requests that type's service names from api/ACM/GetServiceNameList, whose
 * reply reaches a ServiceNameCallback through ListItemsResponseHandler. A non-zero code shows the
 * server's error description, a parse failure shows a generic error, and onError does nothing.
 */
package com.mirefen.acmapp.activities;

import json.JsonKey;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.poi.ParamsHelper;
import com.google.gson.Gson;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.TypeSMEModel;

import app.callback.ResponseCallback;
import app.api.ApiClient;
import app.api.ListItemsFetcher;
import network.ListItemsResponseHandler;
import app.poi.AppHelper;

import java.util.HashMap;

public class ServiceTypeResponseHandler implements ResponseCallback {

    /**
     * The summary screen whose spinner, layouts and requestModel this handler and its spinner
     * listener update.
     */
    public final AddSMEDealSummaryActivity activity;

    public ServiceTypeResponseHandler(AddSMEDealSummaryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object result, String message) {

        try {
            // A null result, malformed JSON or a null error code throws here. The outer catch
            // shows an error dialog.
            Gson gson = JsonKey.GSON;
            TypeSMEModel typeSMEModel = gson.fromJson(result.toString(), TypeSMEModel.class);

            if (typeSMEModel.getErrorCode().equals("0")) {
                try {
                    // One extra slot holds the placeholder: three returned types give an array of
                    // length 4.
                    String[] categoryNameArray = new String[typeSMEModel.getRefcursor().size() + 1];
                    categoryNameArray[0] = activity.activity.getResources().getString(R.string.service_type);
                    for (int i = 0; i < typeSMEModel.getRefcursor().size(); i++) {
                        categoryNameArray[i + 1] = typeSMEModel.getRefcursor().get(i).getMeaning().toString();
                    }

                    ArrayAdapter<String> categoryArray = new ArrayAdapter<>(activity.activity, R.layout.spinner_white_item_sme, categoryNameArray);

                    activity.serviceTypeSpinner.setAdapter(categoryArray);

                    activity.serviceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The placeholder clears both type and name and hides the name
                            // section, so no earlier service name stays in the model.
                            if (position == 0) {
                                activity.requestModel.setSERVICE_TYPE("");
                                activity.requestModel.setSERVICE_NAME("");
                                activity.serviceNameLayout.setVisibility(View.GONE);
                            } else {
                                activity.serviceNameLayout.setVisibility(View.VISIBLE);
                                // The position is shifted back by one for the placeholder:
                                // position 1 maps to refcursor index 0.
                                activity.requestModel.setSERVICE_TYPE("" + typeSMEModel.getRefcursor().get((position - 1)).getMeaning());
                                String serviceType = "" + typeSMEModel.getRefcursor().get((position - 1)).getMeaning();

                                // Load the service names of the selected service type
                                ListItemsFetcher apiRequests = new ListItemsFetcher();
                                ServiceNameCallback serviceNameHandler = new ServiceNameCallback(activity);
                                HashMap<String, String> params = ParamsHelper.pairs("SERVICE_TYPE", serviceType, "LANGUAGE", "ar");
                                params.put("VERSION", "android_6");
                                // This request uses a new ApiClient directly and shows no loading
                                // dialog.
                                new ApiClient().sendRequest("api/ACM/GetServiceNameList", params, new ListItemsResponseHandler(apiRequests, serviceNameHandler));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } catch (Exception e) {
                    // Failures while building the list only print a stack trace and show no
                    // dialog.
                    e.printStackTrace();
                }
            } else {
                // A type 3 alert titled with the server's error description; it is not cancelable
                // by back press or outside touch.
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
