/*
 * Builds the first SME screen. It starts a fresh SMERequestModel, gives the two customer-type
 * radio buttons the Cairo font from the app's assets, and binds the existing-customer and
 * new-customer input groups. Three listeners, each given this activity, handle a change of
 * customer type, the next button and the verify-customer button.
 */
package com.mirefen.acmapp.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SMERequestModel;

public class AddSMEProductActivity extends AppCompatActivity {
    public RadioGroup customerTypeGroup;
    public LinearLayout existingCustomerLayout, newCustomerLayout;
    public LinearLayout existingCustomerDataLayout;
    /**
     * These fields are for a new customer. The existing-customer set below repeats most of them
     * under an existing prefix.
     */
    public EditText customerIdField, customerNameField, contactPersonField, emailField,
            faxField, regNumberField, boxField, mobileField, existingContactPersonField;

    public EditText existingEmailField, existingFaxField, existingBoxField, existingMobileField;
    /**
     * An existing customer's name and registration number are plain TextViews rather than
     * EditTexts, so they show values instead of taking typed input.
     */
    public TextView existingCustomerNameView, existingRegNumberView;
    public RelativeLayout nextButton, verifyCustomerButton;

    public SMERequestModel requestModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sme_product);
        // A new model is created on every onCreate and nothing is restored from
        // savedInstanceState, so a recreated screen starts with an empty request.
        requestModel = new SMERequestModel();

        ((RadioButton) findViewById(R.id.radioExistingCustomer)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Cairo-Regular.ttf"));
        ((RadioButton) findViewById(R.id.radioNewCustomer)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Cairo-Regular.ttf"));

        customerTypeGroup = findViewById(R.id.radioGroup);
        existingCustomerLayout = findViewById(R.id.llExistingCustomer);
        newCustomerLayout = findViewById(R.id.llNewCustomer);
        nextButton = findViewById(R.id.nextBttn);
        verifyCustomerButton = findViewById(R.id.verfyCustomerBtn);
        customerIdField = findViewById(R.id.etCustomerId);
        existingCustomerDataLayout = findViewById(R.id.existingCustomerData);
        existingCustomerNameView = findViewById(R.id.existingCustomerName);

        existingEmailField = findViewById(R.id.exstingetEmail);
        existingFaxField = findViewById(R.id.exstingetFax);
        existingRegNumberView = findViewById(R.id.exstingetRegNumber);
        existingBoxField = findViewById(R.id.exsitingetBox);
        existingMobileField = findViewById(R.id.existingetMobile);

        customerNameField = findViewById(R.id.etCustomerName);
        contactPersonField = findViewById(R.id.etContactPerson);
        emailField = findViewById(R.id.etEmail);
        faxField = findViewById(R.id.etFax);
        regNumberField = findViewById(R.id.etRegNumber);
        boxField = findViewById(R.id.etBox);
        mobileField = findViewById(R.id.etMobile);
        existingContactPersonField = findViewById(R.id.etContactPersonExsiting);

        // Listeners are attached only after every view above is bound, so each one gets an
        // activity whose fields are already set.
        customerTypeGroup.setOnCheckedChangeListener(new CustomerTypeCheckedListener(this));
        nextButton.setOnClickListener(new ProductSubmitClickListener(this));
        verifyCustomerButton.setOnClickListener(new CustomerInfoClickListener(this));
    }
}
