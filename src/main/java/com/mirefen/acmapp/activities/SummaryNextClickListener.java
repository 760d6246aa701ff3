/*
 * Handles the Next button on the SME deal summary. onClick copies the free-text fields into the
 * activity's SMERequestModel, whose list choices were set beforehand, and checks the required
 * ones. It then adds location, language, version and the encrypted user name. Gson turns the whole
 * model into a flat string map, which ApiClient posts to the CreateSmeDeal endpoint. The reply is
 * parsed as IMPSMEMODEL and handed to SmeDealSummaryCallback, and parse failures go to its
 * onError.
 */
package com.mirefen.acmapp.activities;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.IMPSMEMODEL;
import com.mirefen.acmapp.models.SMERequestModel;
import com.mirefen.acmapp.utilites.GPSLocation;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.callback.ResponseCallback;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Completes the SME request with the deal summary's entries and submits the deal; the reply goes
 * to SmeDealSummaryCallback. Every list choice (and the service name when its list is shown) is
 * required.
 */
public class SummaryNextClickListener implements View.OnClickListener {

    public final AddSMEDealSummaryActivity activity;

    public SummaryNextClickListener(AddSMEDealSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This is the activity's own model, so the copied values stay in it even when validation
        // below fails.
        SMERequestModel model = activity.requestModel;
        model.setFREE_MONTHS(activity.freeMonthField.getText().toString());
        model.setANNUAL_CHARGE(activity.annualChargeField.getText().toString());
        model.setSERVICE_DETAILS(activity.serviceDetailsField.getText().toString());
        model.setNUMBER_OF_MONTHS(activity.numberOfMonthField.getText().toString());
        model.setSETUP_FEES(activity.setupFeesField.getText().toString());
        model.setROUTER_MODE(activity.routerModeField.getText().toString());
        model.setFIXED_LINE(activity.fixedLineField.getText().toString());
        model.setDEVICE_FEES(activity.deviceFeesField.getText().toString());
        model.setEXISTS_CUSTOMER(activity.existingCustomerCheckBox.isChecked() ? "Y" : "N");

        // The service name is required only while its layout is visible.
        boolean serviceNameMissing = activity.serviceNameLayout.getVisibility() == View.VISIBLE
                && model.getSERVICE_NAME().isEmpty();
        // These getters must not return null, since isEmpty is called on each result.
        if (model.getSERVICE_TYPE().isEmpty() || serviceNameMissing || model.getACCESS_TYPE().isEmpty()
                || model.getSPEED().isEmpty() || model.getCIRCUIT_LOCATION().isEmpty()
                || model.getCOMMITMENT().isEmpty() || model.getPAYMENT_TERMS().isEmpty()) {
            SweetAlertDialog dialog = app.poi.ScreenHelper.alertDialog(activity, SweetAlertDialog.WARNING_TYPE,
                    activity.getString(R.string.all_feilds_mand), false);
            dialog.setConfirmText("موافق");
            app.poi.SweetAlertHelper.showStyled(dialog, dialog, activity);
            return;
        }

        // The position is read from a GPSLocation created at the moment of submission.
        GPSLocation location = new GPSLocation(activity);
        model.setLATITUDE(String.valueOf(location.getLatitude()));
        model.setLONGITUDE(String.valueOf(location.getLongitude()));
        model.setLanguage("ar");
        model.setVERSION("android_6");
        AppHelper helper = new AppHelper();
        // The user name from the stored login is encrypted with the settings key, which differs
        // from the fixed key that sign-in uses.
        model.setUSER_WF(helper.encryptWithSettingsKey(helper.getLoginModel(activity).getUSER_NAME(), activity));

        AppHelper.showLoader(activity);

        HashMap<String, String> params = new HashMap<>();
        // Each top-level property of the model's JSON form becomes a parameter keyed by its JSON
        // name, with its value as a string.
        for (Map.Entry<String, JsonElement> field : JsonKey.GSON.toJsonTree(model).getAsJsonObject().entrySet()) {
            params.put(field.getKey(), field.getValue().getAsString());
        }
        SmeDealSummaryCallback handler = new SmeDealSummaryCallback(activity);
        new ApiClient().post("api/ACM/CreateSmeDeal", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                IMPSMEMODEL reply;
                try {
                    reply = JsonKey.GSON.fromJson(result.toString(), IMPSMEMODEL.class);
                } catch (JsonSyntaxException e) {
                    handler.onError(e.toString());
                    return;
                }
                handler.onSuccess(reply, message);
            }

            @Override
            public void onError(String message) {
                handler.onError(message);
            }
        });
    }
}
