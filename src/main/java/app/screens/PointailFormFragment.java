/*
 * Collects a customer's name, mobile number, operator, subscription type and two dates, then
 * submits them to create a client account. onCreateView finds the views and starts two lookups
 * whose callbacks receive this fragment. It also attaches listeners, and every edit or date pick
 * re-runs checkSubmitOperatorData, which enables Next only when all six required values are
 * non-empty. Next copies the form into the static submitData, shows a blocking loading dialog kept
 * in AppHelper, and calls createClientAccount with a SendResultCallback.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.api.ApiClient;
import app.api.LookupCallback;
import app.api.SalesApi;
import app.api.QueryResultCallback;
import app.poi.AppHelper;

public class PointailFormFragment extends Fragment {


        public View rootView;
        public Spinner contactPrefixSpinner;
        /**
         * Prefix from contactPrefixSpinner that is prepended to the typed number on submit. It
         * stays empty until the spinner reports a selection.
         */
        private String selectedPrefix = "";
        public Spinner operatorSpinner;
        /**
         * Stays empty until something outside onCreateView assigns it. While it or
         * subscriptionTypeId is empty, checkSubmitOperatorData keeps Next disabled.
         */
        public String operatorId="";
        public Spinner internetTypeSpinner;
        /**
         * Static, so it is shared by every instance. It is never assigned in this class, so it
         * must already be non-null when Next is tapped, or the first setter throws
         * NullPointerException.
         */
        public static SubmitDataModel submitData;
        public String subscriptionTypeId="";
        public EditText customerNameInput;
        public EditText mobileNumberInput;
        public RelativeLayout nextButton;
        public TextView endDateView;
        public TextView communicationDateView;
        public FirebaseAnalytics analytics;
        public Activity activity;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
                rootView = inflater.inflate(R.layout.fragment_pointail_form, container, false);
                activity =getActivity();


                try {
                        // A logging failure is ignored so the screen still opens.
                        new AppHelper().logToDatabase(getActivity(), "submit_operators_data_screen");
                } catch (Exception e) {

                }
                customerNameInput=rootView.findViewById(R.id.customerName);
                mobileNumberInput=rootView.findViewById(R.id.mobileNumber);
                contactPrefixSpinner = rootView.findViewById(R.id.spinnerSelecNumberContact);

                // Declared final so the selection listener can read it. Because the spinner's
                // adapter is built from this same list, spinner positions and list indexes match.
                final List<String> items = new ArrayList<String>();

                items.add("078");
                items.add("079");
                items.add("077");

                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(
                        getActivity(), R.layout.spinner_white_item,  items );

                contactPrefixSpinner.setAdapter(dataAdapter1);

                contactPrefixSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Position 1, for example, gives "079".
                                selectedPrefix = items.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                });

                customerNameInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                // Checked on every keystroke, so Next turns on or off as soon as a
                                // required field becomes filled or empty.
                                checkSubmitOperatorData();

                        }

                        @Override
                        public void afterTextChanged(Editable s) {


                        }
                });
                mobileNumberInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                checkSubmitOperatorData();

                        }

                        @Override
                        public void afterTextChanged(Editable s) {


                        }
                });

                analytics = FirebaseAnalytics.getInstance(getActivity());
                nextButton =rootView.findViewById(R.id.relNext);
                endDateView=rootView.findViewById(R.id.tvDate);
                operatorSpinner=rootView.findViewById(R.id.spinnerNameOperators);
                internetTypeSpinner=rootView.findViewById(R.id.spinnerTypeInternet);

                // This runs before communicationDateView is looked up near the end of this method.
                // It only avoids a NullPointerException because operatorId is still empty here,
                // and the || chain stops at its first true test. nextButton must already be found
                // above.
                checkSubmitOperatorData();
                SalesApi apiClient = new SalesApi();
                getActivity();
                SpinnerItemsCallback spinnerItemsCallback = new SpinnerItemsCallback(this);
                HashMap<String, String> subscriptionParams = new HashMap<>();
                // Subscription types are requested with an empty parameter map. The reply passes
                // through QueryResultCallback to SpinnerItemsCallback, which holds this fragment.
                new ApiClient().request("acms/subscriptions-type", subscriptionParams,
                        new QueryResultCallback(apiClient, spinnerItemsCallback));

                SalesApi apiClientProject = new SalesApi();
                getActivity();
                ProjectSpinnerCallback projectSpinnerCallback = new ProjectSpinnerCallback(this);
                HashMap<String, String> operatorParams = new HashMap<>();
                // Operators are requested the same way. Their reply goes through LookupCallback to
                // ProjectSpinnerCallback, which also holds this fragment.
                new ApiClient().request("acms/operators", operatorParams,
                        new LookupCallback(apiClientProject, projectSpinnerCallback));



                nextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                // These fixed values are written on every submit, whatever was
                                // typed.
                                submitData.setNational("JO");
                                submitData.setFirstname(customerNameInput.getText().toString());

                                submitData.setNAT_CODE("JO");
                                // The number is stored without a separator. Prefix "079" with
                                // typed "1234567" gives "0791234567". If no prefix was selected,
                                // only the typed digits are stored.
                                submitData.setContactNumber(selectedPrefix + mobileNumberInput.getText().toString());
                                // The alternative number gets the same value as the main one.
                                submitData.setALTContactNumber(selectedPrefix + mobileNumberInput.getText().toString());



                                submitData.setOperator_id(operatorId);
                                submitData.setSubscription_type_id(subscriptionTypeId);

                                // Copies the end date exactly as the picker formatted it, for
                                // example year-3-5. The communication date only gates Next and is
                                // not copied into submitData here.
                                submitData.setEnd_date(endDateView.getText().toString());



                                submitData.setEmail("contact@mail.example");

                                // Show the loading dialog while the data is submitted
                                Activity currentActivity = getActivity();
                                // A fresh dialog is built on each tap, and the AppHelper fields
                                // are pointed at it, replacing any earlier one.
                                AlertDialog.Builder loadingDialogBuilder = new AlertDialog.Builder(currentActivity);
                                View loadingView = currentActivity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
                                AppHelper.loadingIndicator = loadingView.findViewById(R.id.avi);

                                loadingDialogBuilder.setView(loadingView);
                                // It is stored in AppHelper's static fields so the callback
                                // handling the reply can hide it without a reference to this
                                // fragment.
                                AppHelper.loadingDialog = loadingDialogBuilder.create();
                                AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                                // It cannot be dismissed with back, so it stays up until code
                                // dismisses it.
                                AppHelper.loadingDialog.setCancelable(false);
                                AppHelper.loadingDialog.show();
                                AppHelper.loadingIndicator.show();

                                SalesApi submitClient = new SalesApi();

                                // The reply is handled by SendResultCallback, which receives this
                                // fragment.
                                submitClient.createClientAccount(getActivity(), submitData, new SendResultCallback(
                                        PointailFormFragment.this
                                ));



                                // Analytics are logged right after the request starts. A failure
                                // is only printed and does not affect the submit.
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

                communicationDateView=rootView.findViewById(R.id.tvDateComunication);
                communicationDateView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The picker opens on today's date.
                                Calendar myCalendar = Calendar.getInstance(Locale.ENGLISH);
                                int year = myCalendar.get(Calendar.YEAR);
                                int month = myCalendar.get(Calendar.MONTH);
                                int day = myCalendar.get(Calendar.DAY_OF_MONTH);
                                DatePickerDialog datePickerDialog =new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                                // The picker's months are zero-based. March arrives
                                                // as 2 and is written as 3, and nothing is
                                                // zero-padded, so the 5th gives text ending in -3-5.
                                                month = month + 1;
                                                String date = year+"-"+month+"-"+dayOfMonth;
                                                communicationDateView.setText(date);
                                                // The communication date is one of the six values
                                                // Next depends on.
                                                checkSubmitOperatorData();

                                        }
                                },year, month, day);

                                myCalendar.add(Calendar.MONTH, 1);
                                datePickerDialog.show();


                        }
                });
                endDateView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {





                                Calendar myCalendar = Calendar.getInstance(Locale.ENGLISH);
                                int year = myCalendar.get(Calendar.YEAR);
                                int month = myCalendar.get(Calendar.MONTH);
                                int day = myCalendar.get(Calendar.DAY_OF_MONTH);
                                DatePickerDialog datePickerDialog =new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                                month = month + 1;
                                                String date = year+"-"+month+"-"+dayOfMonth;
                                                // The same "year-month-day" text is later copied
                                                // into submitData by Next.
                                                endDateView.setText(date);
                                                checkSubmitOperatorData();
                                        }
                                },year, month, day);

                                myCalendar.add(Calendar.MONTH, 1);
                                datePickerDialog.show();




                        }
                });

                return rootView;
        }

        /**
         * Greys Next to 40% opacity and disables it if any of the six values is an empty string.
         * Otherwise it restores full opacity and enables Next. Only exact emptiness counts, so a
         * name of a single space passes. Fields are read in order, and the chain stops at the
         * first empty one.
         */
        public final void checkSubmitOperatorData() {

                if (
                        operatorId.equals("") ||
                                subscriptionTypeId.equals("") ||
                                        endDateView.getText().toString().equals("") ||
                                                customerNameInput.getText().toString().equals("")||
                                                        mobileNumberInput.getText().toString().equals("")||
                                                                communicationDateView.getText().toString().equals("")
                ){
                        nextButton.setEnabled(false);
                        nextButton.setAlpha((float) 0.4);
                }else {
                        nextButton.setEnabled(true);
                        nextButton.setAlpha(1);
                }


        }

}
