/*
 * Lets a user look up the status of a registration by phone number, and start a new registration
 * from this screen. onCreate sets the layout and binds the annotated views. The check-status
 * button checks the number's length, rewrites local prefixes into a country-code form and shows a
 * blocking loading dialog kept in static AppHelper fields. It then posts the number to
 * users/check-status with a StatusCallback built on this activity, while the re-apply button opens
 * the registration activity carrying reApplyValue.
 */
package com.mirefen.acmapp.Usales.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.application.MyApplication;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import app.poi.AppHelper;
import callbacks.StatusCallback;

import java.util.HashMap;

import network.HttpCallback;
import network.HttpClient;

public class RequestStatusUsalesActivity extends AppCompatActivity {
    @BindView(R.id.etPhoneNum)
    public EditText etPhoneNum;
    @BindView(R.id.requestStatusLinear)
    public LinearLayout requestStatusLinear;
    @BindView(R.id.bnReApply)
    public TextView bnReApply;
    @BindView(R.id.tvRejectreason)
    public TextView tvRejectreason;
    @BindView(R.id.tvRejectmessage)
    public TextView tvRejectmessage;

    /**
     * Holds the number as last sent, and SendRequest overwrites it on each accepted request.
     */
    public String normalizedPhone = "";
    public String reApplyValue = "";

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.applyLocale(this);
        setContentView(R.layout.activity_request_status_usales);
        // Binding runs after setContentView so the views exist, and it uses the window's decor
        // view as the root.
        ButterKnife.bind(this, getWindow().getDecorView());

    }

    @OnClick(R.id.bnReApply)
    public void ReApply() {
        Intent intent = new Intent(RequestStatusUsalesActivity.this, RegisterUsalseActivity.class);
        // Sent under the extra key "ReApply". This class never assigns reApplyValue, but the field
        // is public, so other code holding the activity can.
        intent.putExtra("ReApply", reApplyValue);
        startActivity(intent);
    }


    @OnClick(R.id.bnCheckStatus)
    public void SendRequest() {
        // Only the length is checked: fewer than 9 characters shows an alert, and anything longer
        // is sent, whether or not it is all digits.
        if (etPhoneNum.getText().length() < 9) {
            SweetAlertDialog sw = new SweetAlertDialog(this, 3);
            sw.setTitleText(getResources().getString(R.string.please_type_correct_number));
            sw.setCancelable(false);
            sw.show();
            TextView textView = (TextView) sw.findViewById(R.id.title_text);
            TextView textViewalert = (TextView) sw.findViewById(R.id.content_text);
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Regular.ttf");
            textView.setTypeface(tf);
            textViewalert.setTypeface(tf);

            Button okBtn = (Button) sw.findViewById(R.id.confirm_button);
            Button Cancel = (Button) sw.findViewById(R.id.cancel_button);
            okBtn.setTypeface(tf);
            Cancel.setTypeface(tf);
        } else {
            // Example: "0791234567" becomes "962791234567", and "791234567" becomes the same.
            // Other inputs are sent unchanged, and because each branch follows a startsWith check,
            // replaceFirst replaces the leading prefix.
            if (etPhoneNum.getText().toString().startsWith("07")) {
                normalizedPhone = etPhoneNum.getText().toString().replaceFirst("07", "9627");
            } else if (etPhoneNum.getText().toString().startsWith("7")) {
                normalizedPhone = etPhoneNum.getText().toString().replaceFirst("7", "9627");
            } else normalizedPhone = etPhoneNum.getText().toString();


            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            View mView = getLayoutInflater().inflate(R.layout.new_animation_layout, null);

            AppHelper.loadingIndicator = (AVLoadingIndicatorView) mView.findViewById(R.id.avi);
            mBuilder.setView(mView);
            // The dialog and the indicator are stored in static AppHelper fields that other code
            // can reach; this method shows them but never dismisses them.
            AppHelper.loadingDialog = mBuilder.create();
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            AppHelper.loadingIndicator.show();
            HttpClient widgetHelper = new HttpClient();

            String apiUrl = "users/check-status";
            String msisdn = normalizedPhone;

            StatusCallback entryCallback = new StatusCallback(this);

            HashMap<String, String> params = new HashMap<>();
            params.put("msisdn", msisdn);

            // widgetHelper is handed to HttpCallback, while a separate new HttpClient sends the
            // request.
            new HttpClient().request(apiUrl, params, new HttpCallback(widgetHelper, entryCallback));


        }


    }

}
