/*
 * Starts a customer lookup when the customer-ID field is not empty. It shows a non-cancelable
 * loading dialog, encrypts the entered ID and posts it to api/ACM/GetCustomerInfo, and
 * CustomerInfoCallback passes the reply to an AddSmeProductResponseHandler bound to the same
 * activity. The dialog and its indicator are stored in AppHelper's static fields, so whichever
 * code later closes them works on that shared state.
 */
package com.mirefen.acmapp.activities;

import android.app.AlertDialog;
import android.view.View;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import app.api.ListItemsFetcher;
import network.CustomerInfoCallback;
import app.poi.AppHelper;

import java.util.HashMap;

public class CustomerInfoClickListener implements View.OnClickListener {
    public final AddSMEProductActivity activity;

    public CustomerInfoClickListener(AddSMEProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty field ends the click before any dialog is built or any request is sent.
        if (app.poi.TextFieldHelper.textEquals(activity.customerIdField, "")) {
            return;
        }
        String customerId = activity.customerIdField.getText().toString();

        // Show the loading dialog while the customer info is requested
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View loaderView = activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
        AppHelper.loadingIndicator = (AVLoadingIndicatorView) loaderView.findViewById(R.id.avi);
        builder.setView(loaderView);
        AppHelper.loadingDialog = builder.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();

        ListItemsFetcher apiRequests = new ListItemsFetcher();
        AddSmeProductResponseHandler customerInfoHandler = new AddSmeProductResponseHandler(activity);
        HashMap<String, String> params = new HashMap<>();
        // The raw ID never goes into params; only the result of encryptWithSettingsKey does.
        params.put("CUSTOMER_ID", new AppHelper().encryptWithSettingsKey(customerId, activity));
        app.poi.ScreenHelper.clientWithParams(params, "LANGUAGE", "ar", "VERSION", "android_6")
                .sendRequest("api/ACM/GetCustomerInfo", params, new CustomerInfoCallback(apiRequests, customerInfoHandler));
    }
}
