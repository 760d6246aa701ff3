package com.mirefen.acmapp.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.WFDetailsModel;

import java.util.HashMap;

import app.api.ApiClient;
import app.callback.ResponseCallback;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Details of one SME workflow (extra "WF_NO"), shown as the HTML text the server prepares.
 */
public class WFDetailsActivity extends AppCompatActivity implements ResponseCallback {

    public TextView wfNumberView, detailsView;
    public ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wf_details);
        wfNumberView = findViewById(R.id.tvWfNumber);
        detailsView = findViewById(R.id.tvDetails);
        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener(new WfDetailsCloseListener(this));

        String wfNumber = getIntent().getStringExtra("WF_NO");
        wfNumberView.setText(wfNumber);

        AppHelper.showLoader(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("WF_NO", wfNumber == null ? "" : wfNumber);
        params.put("language", "ar");
        params.put("VERSION", "android_6");
        new ApiClient().post("api/ACM/GetWfDetails", params, this);
    }

    @Override
    public void onSuccess(Object result, String message) {
        AppHelper.hideLoader();
        WFDetailsModel details;
        try {
            details = JsonKey.GSON.fromJson(result.toString(), WFDetailsModel.class);
        } catch (JsonSyntaxException e) {
            onError(getString(R.string.error));
            return;
        }
        if ("0".equals(details.getErrorCode())) {
            detailsView.setText(Html.fromHtml(details.getHtmlDetails() == null ? "" : details.getHtmlDetails()));
        } else {
            SMEAttahmentActivity.showErrorDialog(this, details.getErrorDesc());
        }
    }

    @Override
    public void onError(String message) {
        AppHelper.hideLoader();
        SMEAttahmentActivity.showErrorDialog(this, getString(R.string.error));
    }
}
