/*
 * Sets up the SME deal summary form. It reads the request model passed in the starting Intent,
 * binds the form's text fields, spinners and checkbox, and wires the next button. It then starts
 * six list fetches for the spinners: five go through ListItemsFetcher by code, and the speed list
 * goes through ApiClient with explicit parameters. Each fetch hands its reply to a callback built
 * with this activity. Last, it checks GPS and offers the settings dialog when no location is
 * available.
 */
package com.mirefen.acmapp.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import app.poi.ParamsHelper;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SMERequestModel;
import com.mirefen.acmapp.utilites.GPSLocation;

import app.api.ApiClient;
import app.api.ListItemsFetcher;
import network.ListItemsResponseHandler;

import java.util.HashMap;

public class AddSMEDealSummaryActivity extends AppCompatActivity {

    public SMERequestModel requestModel;
    public RelativeLayout nextButton;
    public EditText freeMonthField, annualChargeField, serviceDetailsField, numberOfMonthField, setupFeesField;
    public EditText routerModeField, fixedLineField, deviceFeesField;
    public LinearLayout serviceNameLayout;
    public Spinner serviceNameSpinner, accessTypeSpinner, circuitLocationSpinner, commitmentSpinner, serviceTypeSpinner, payTypeSpinner, speedSpinner;
    public CheckBox existingCustomerCheckBox;
    public Activity activity =this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sme_deal_summary);
        activity = this;
        try {
            // getSerializableExtra returns null when the "object" extra is absent, and a value of
            // another type raises ClassCastException, which the empty catch swallows. Either way
            // requestModel stays null, so later code reading it must handle null.
            requestModel =(SMERequestModel) getIntent().getSerializableExtra("object");
        }catch (Exception e){

        }
        deviceFeesField = findViewById(R.id.deviceFees);
        serviceNameLayout = findViewById(R.id.llServiceName);
        serviceNameSpinner = findViewById(R.id.spinnerServiceName);
        accessTypeSpinner = findViewById(R.id.spinnerAccessType);
        circuitLocationSpinner = findViewById(R.id.spinnerCircuitLocation);
        commitmentSpinner = findViewById(R.id.spinnerCommitment);
        serviceTypeSpinner = findViewById(R.id.spinnerServiceType);
        payTypeSpinner = findViewById(R.id.spinnerPayType);
        nextButton = findViewById(R.id.nextBttn);
        freeMonthField = findViewById(R.id.freeMonth);
        annualChargeField = findViewById(R.id.annualCharge);
        serviceDetailsField = findViewById(R.id.serviceDetails);
        numberOfMonthField = findViewById(R.id.numberOfMonth);
        setupFeesField = findViewById(R.id.setupFees);
        routerModeField = findViewById(R.id.routerMode);
        fixedLineField = findViewById(R.id.fixedLine);
        speedSpinner = findViewById(R.id.spinnerSpeed);
        existingCustomerCheckBox = findViewById(R.id.radioExistingCustomer);

        // Every view is looked up before this point, so the listener and the callbacks built with
        // this activity find its fields already assigned.
        nextButton.setOnClickListener(new SummaryNextClickListener(this));
        new ListItemsFetcher().fetchItems("PAY_TYPE", new PaymentTermsResponseHandler(this));
        new ListItemsFetcher().fetchItems("SERVICE_TYPE_SME", new ServiceTypeResponseHandler(this));

        new ListItemsFetcher().fetchItems("ACCESS_TYPE_MDS", new AccessTypeCallback(this));
        new ListItemsFetcher().fetchItems("CIRCUIT_LOCATION", new CircuitLocationCallback(this));
        new ListItemsFetcher().fetchItems("COMM", new CommitmentCallback(this));
        ListItemsFetcher speedFetcher = new ListItemsFetcher();
        SpeedCallback speedCallback = new SpeedCallback(this);
        // Unlike the other lists, the speed request builds its own map: pairs supplies
        // SERVICE_NAME and LANGUAGE, and VERSION is added afterwards. ListItemsResponseHandler
        // passes the reply on to speedCallback by way of speedFetcher.
        HashMap params = ParamsHelper.pairs("SERVICE_NAME", "", "LANGUAGE", "ar");
        params.put("VERSION", "android_6");
        new ApiClient().request("api/ACM/GetSpeedList", params, new ListItemsResponseHandler(speedFetcher, speedCallback));
        // The GPS check comes after every request has been started, so showing the settings dialog
        // does not hold any of them back.
        GPSLocation gpsLocation = new GPSLocation(this);
        if (!gpsLocation.locationAvailable) {
            gpsLocation.showGpsSettingsDialog(this);
        }
    }
}
