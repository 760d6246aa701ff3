/*
 * Collects a customer's name, a mobile number and a contact date, then writes them into the shared
 * static SubmitDataModel and sends it to create a client account while a blocking loader is shown.
 * The text watchers and the date picker each call updateNextState, which enables the next button
 * only when all three values are non-empty. The mobile number is formed from a fixed prefix
 * spinner plus the typed digits. submitModel is static and is never created here, so a caller must
 * assign it before the next button is pressed. operatorId and subscriptionTypeId default to empty
 * strings.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SubmitDataModel;

import app.poi.AppHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomerNumberFragment extends Fragment {
    public View rootView;
    public EditText nameInput;
    public EditText mobileInput;
    public RelativeLayout nextButton;
    public Spinner phoneCodeSpinner;
    public FirebaseAnalytics analytics;
    public TextView dateView;
    public Activity activity;
    public static SubmitDataModel submitModel;
    public String operatorId = "";
    public String subscriptionTypeId = "";

    /**
     * Checks the two inputs through TextFieldHelper and checks the date label directly against the
     * empty string. The disabled state is shown by dropping the alpha to 0.4 as well as by turning
     * off clicks.
     */
    public final void updateNextState() {
        if (!app.poi.TextFieldHelper.textEquals(nameInput, "") && !app.poi.TextFieldHelper.textEquals(mobileInput, "") && !dateView.getText().toString().equals("")) {
            nextButton.setEnabled(true);
            nextButton.setAlpha((float) 1);
        } else {
            nextButton.setEnabled(false);
            nextButton.setAlpha((float) 0.4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // Inflate the layout for this fragment
        rootView = layoutInflater.inflate(R.layout.fragment_pointail_not_have_operators, container, false);
        activity = getActivity();
        // Logging the screen visit is best effort; any failure is swallowed so the screen still
        // builds.
        try {
            new AppHelper().logToDatabase(getActivity(), "submit_operators_data_screen");
        } catch (Exception ex) {
        }
        nameInput = rootView.findViewById(R.id.customerName);
        mobileInput = rootView.findViewById(R.id.mobileNumber);
        phoneCodeSpinner = rootView.findViewById(R.id.spinnerSelecNumberContact);
        // The spinner offers three fixed prefixes in this order, and the chosen one is prepended
        // to the typed number on submit.
        List<String> list = new ArrayList<>();
        list.add("078");
        list.add("079");
        list.add("077");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_white_item, list);
        phoneCodeSpinner.setAdapter(dataAdapter);
        phoneCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Each keystroke in either field re-evaluates the next button, so clearing a field
        // disables it immediately.
        nameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mobileInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        analytics = FirebaseAnalytics.getInstance(getActivity());
        nextButton = rootView.findViewById(R.id.relNext);
        updateNextState();
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Writes the form into the static submitModel, overwriting any earlier values in
                // these fields.
                submitModel.setNational("JO");
                submitModel.setFirstname(nameInput.getText().toString());
                submitModel.setNAT_CODE("JO");
                // Prefix and digits are joined without a separator, so prefix 079 and input
                // 1234567 give 0791234567. The same string is also stored as the alternative
                // number.
                submitModel.setContactNumber(phoneCodeSpinner.getSelectedItem() + mobileInput.getText().toString());
                submitModel.setALTContactNumber(phoneCodeSpinner.getSelectedItem() + mobileInput.getText().toString());
                submitModel.setOperator_id(operatorId);
                submitModel.setSubscription_type_id(subscriptionTypeId);
                submitModel.setEmail("contact@operator.example");
                // The loader built here is stored in AppHelper's static loadingDialog and
                // loadingIndicator so that response handling elsewhere can hide it. It is not
                // cancelable, which keeps the user on this screen until something dismisses it.
                SubmitResultCallback callback = new SubmitResultCallback(CustomerNumberFragment.this);
                Activity currentActivity = getActivity();
                AlertDialog.Builder progressDialog = new AlertDialog.Builder(currentActivity);
                View newAnimationLayout = currentActivity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
                AppHelper.loadingIndicator = newAnimationLayout.findViewById(R.id.avi);
                progressDialog.setView(newAnimationLayout);
                AppHelper.loadingDialog = progressDialog.create();
                AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();
                // FormHelper receives the loader indicator and returns the object that sends the
                // account creation request. SubmitResultCallback, which holds this fragment,
                // receives the result.
                app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator).createClientAccount(getActivity(), submitModel, callback);
                // Analytics is logged after the request has been dispatched, and a failure here is
                // only printed, so it cannot stop the submission.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("p_language", "ar");
                    bundle.putString("p_screenname", "who_othe_operators");
                    bundle.putString("p_sectionname", "who_othe_operators");
                    bundle.putString("p_eventlocation", "body");
                    analytics.logEvent("e_who_othe_operators", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dateView = rootView.findViewById(R.id.tvDateComunication);
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date.
                final Calendar c = Calendar.getInstance(Locale.ENGLISH);
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, hence the +1. Parts are not
                                // zero-padded, so monthOfYear 0 and dayOfMonth 7 give the year
                                // followed by -1-7.
                                String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                dateView.setText(date);

                                // Picking a date is the only path that fills dateView, so this
                                // call is what can enable the next button once both fields hold
                                // text.
                                updateNextState();
                            }
                        }, mYear, mMonth, mDay);
                c.add(Calendar.MONTH, 1);
                datePickerDialog.show();
            }
        });
        return rootView;
    }
}
