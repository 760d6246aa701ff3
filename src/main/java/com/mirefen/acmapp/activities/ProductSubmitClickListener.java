/*
 * Validates the add-product customer fields on submit and, when they pass, copies them into a
 * fresh SMERequestModel and opens AddSMEDealSummaryActivity with that model as the "object" extra.
 * The visibility of existingCustomerDataLayout picks the field set: visible means the
 * existing-customer fields, otherwise the new-customer ones. Checks run in a fixed order and only
 * the first failing one shows a warning dialog, after which the click ends without navigating.
 * Phone and fax must be 962 followed by 8 to 11 digits. Email must have a local part, an @, and a
 * domain ending in a dot and two or more letters.
 */
package com.mirefen.acmapp.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.poi.SweetAlertHelper;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SMERequestModel;

public class ProductSubmitClickListener implements View.OnClickListener{

    /**
     * The screen whose fields are read, and whose requestModel is replaced on each click.
     */
    public final AddSMEProductActivity activity;

    public ProductSubmitClickListener(AddSMEProductActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // The model is replaced before validation, so even a failed submit discards any values set
        // on the previous one.
        activity.requestModel = new SMERequestModel();
        // The visibility of the data layout picks the branch, not the checked radio button.
        if (activity.existingCustomerDataLayout.getVisibility() == View.VISIBLE) {
            // Set only by the final else, when every check below passes.
            boolean existingSubmitBoo = false;

            // Email is the only field checked for emptiness on this path; contact person and PO
            // box are copied unchecked.
            if (activity.existingEmailField.getText().toString().isEmpty()) {
                // Each failing branch builds the same type 3 alert and differs only in its message
                // string.
                SweetAlertDialog alertDialog = SweetAlertHelper.alertDialog(activity, 3, activity.getResources().getString(R.string.all_feilds_mand), false);
                alertDialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                // The null check covers a confirm button that is not available yet; setConfirmText
                // above already carries the label in that case.
                Button dialogConfirmButton = alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (dialogConfirmButton != null) {
                    dialogConfirmButton.setText("\u0645\u0648\u0627\u0641\u0642");
                }
                // show() comes before the lookups below, which read views from the displayed
                // dialog.
                alertDialog.show();

                //Set alert font
                TextView alertTextView = (TextView) alertDialog.findViewById(R.id.title_text);
                TextView alertTextContentView = (TextView) alertDialog.findViewById(R.id.content_text);
                // A new Typeface is created from the asset each time an alert is shown; nothing is
                // cached between clicks.
                Typeface customFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Cairo-Regular.ttf");
                alertTextView.setTypeface(customFont);
                alertTextContentView.setTypeface(customFont);
                Button confirmButton = (Button) alertDialog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) alertDialog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(customFont);
                cancelButton.setTypeface(customFont);
            } else if (!activity.existingMobileField.getText().toString().matches("^962\\d{8,11}$")) {
                SweetAlertDialog alertDialog = SweetAlertHelper.alertDialog(activity, 3, activity.getResources().getString(R.string.please_enter_valid_phone_num), false);
                alertDialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                // As in the empty-email branch, the label is set twice so that it holds whether or
                // not the button exists yet.
                Button dialogConfirmButton = alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (dialogConfirmButton != null) {
                    dialogConfirmButton.setText("\u0645\u0648\u0627\u0641\u0642");
                }
                alertDialog.show();

                //Set alert font
                TextView alertTextView = (TextView) alertDialog.findViewById(R.id.title_text);
                TextView alertTextContentView = (TextView) alertDialog.findViewById(R.id.content_text);
                Typeface customFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Cairo-Regular.ttf");
                alertTextView.setTypeface(customFont);
                alertTextContentView.setTypeface(customFont);
                Button confirmButton = (Button) alertDialog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) alertDialog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(customFont);
                cancelButton.setTypeface(customFont);
            } else if (!activity.existingEmailField.getText().toString().matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")) {
                SweetAlertDialog alertDialog = SweetAlertHelper.alertDialog(activity, 3, activity.getResources().getString(R.string.please_enter_valid_email), false);
                alertDialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                Button dialogConfirmButton = alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (dialogConfirmButton != null) {
                    dialogConfirmButton.setText("\u0645\u0648\u0627\u0641\u0642");
                }
                alertDialog.show();

                //Set alert font
                TextView alertTextView = (TextView) alertDialog.findViewById(R.id.title_text);
                TextView alertTextContentView = (TextView) alertDialog.findViewById(R.id.content_text);
                Typeface customFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Cairo-Regular.ttf");
                alertTextView.setTypeface(customFont);
                alertTextContentView.setTypeface(customFont);
                Button confirmButton = (Button) alertDialog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) alertDialog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(customFont);
                cancelButton.setTypeface(customFont);
            } else if (!activity.existingFaxField.getText().toString().matches("^962\\d{8,11}$")) {
                SweetAlertDialog alertDialog = SweetAlertHelper.alertDialog(activity, 3, activity.getResources().getString(R.string.please_enter_valid_fax_num), false);
                alertDialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                Button dialogConfirmButton = alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (dialogConfirmButton != null) {
                    dialogConfirmButton.setText("\u0645\u0648\u0627\u0641\u0642");
                }
                alertDialog.show();

                //Set alert font
                TextView alertTextView = (TextView) alertDialog.findViewById(R.id.title_text);
                TextView alertTextContentView = (TextView) alertDialog.findViewById(R.id.content_text);
                Typeface customFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Cairo-Regular.ttf");
                alertTextView.setTypeface(customFont);
                alertTextContentView.setTypeface(customFont);
                Button confirmButton = (Button) alertDialog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) alertDialog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(customFont);
                cancelButton.setTypeface(customFont);
            } else {
                // Reached only when email is present and mobile, email format and fax all pass.
                existingSubmitBoo = true;
            }

            if (existingSubmitBoo) {
                // Name and registration number are read from the existing-customer views and the
                // ID from customerIdField; none of these three is validated here.
                activity.requestModel.setCUSTOMER_ID(activity.customerIdField.getText().toString());
                activity.requestModel.setCUSTOMER_NAME(activity.existingCustomerNameView.getText().toString());
                // Contact person and PO box are copied as typed, possibly empty.
                activity.requestModel.setCONTACT_PERSON(activity.existingContactPersonField.getText().toString());
                activity.requestModel.setEMAIL(activity.existingEmailField.getText().toString());
                activity.requestModel.setFAX(activity.existingFaxField.getText().toString());
                activity.requestModel.setCUSTOMER_REG_NO(activity.existingRegNumberView.getText().toString());
                activity.requestModel.setPOBOX(activity.existingBoxField.getText().toString());
                // Values are copied as raw text. Because the patterns match the whole string, the
                // phone, fax and email copied here cannot contain spaces.
                activity.requestModel.setMOBILE(activity.existingMobileField.getText().toString());

                Intent intent = new Intent(activity, AddSMEDealSummaryActivity.class);
                // The model reaches the summary screen only through this "object" extra.
                intent.putExtra("object", activity.requestModel);
                activity.startActivity(intent);
            }
        } else {
            // New-customer path; set only when all four checks below pass.
            boolean newSubmitBoo = false;

            //Add new submit action
            if (activity.contactPersonField.getText().toString().isEmpty() || activity.regNumberField.getText().toString().isEmpty()) {
                // Uses the same mandatory-fields message as the existing-customer path, whichever
                // of the two fields is empty.
                SweetAlertDialog alertDialog = SweetAlertHelper.alertDialog(activity, 3, activity.getResources().getString(R.string.all_feilds_mand), false);
                alertDialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                Button dialogConfirmButton = alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (dialogConfirmButton != null) {
                    dialogConfirmButton.setText("\u0645\u0648\u0627\u0641\u0642");
                }
                alertDialog.show();

                //Set alert font
                TextView alertTextView = (TextView) alertDialog.findViewById(R.id.title_text);
                TextView alertTextContentView = (TextView) alertDialog.findViewById(R.id.content_text);
                Typeface customFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Cairo-Regular.ttf");
                alertTextView.setTypeface(customFont);
                alertTextContentView.setTypeface(customFont);
                Button confirmButton = (Button) alertDialog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) alertDialog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(customFont);
                cancelButton.setTypeface(customFont);
            } else if (!activity.faxField.getText().toString().matches("^962\\d{8,11}$")) {
                SweetAlertDialog alertDilaog = SweetAlertHelper.alertDialog(activity, 3, activity.getResources().getString(R.string.please_enter_valid_fax_num), false);
                alertDilaog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                Button dialogConfirmButton = alertDilaog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (dialogConfirmButton != null) {
                    dialogConfirmButton.setText("\u0645\u0648\u0627\u0641\u0642");
                }
                alertDilaog.show();

                //Set alert font
                TextView alertTextView = (TextView) alertDilaog.findViewById(R.id.title_text);
                TextView alertTextContentView = (TextView) alertDilaog.findViewById(R.id.content_text);
                Typeface customFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Cairo-Regular.ttf");
                alertTextView.setTypeface(customFont);
                alertTextContentView.setTypeface(customFont);
                Button confirmButton = (Button) alertDilaog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) alertDilaog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(customFont);
                cancelButton.setTypeface(customFont);
            } else if (!activity.mobileField.getText().toString().matches("^962\\d{8,11}$")) {
                SweetAlertDialog alertDialog = SweetAlertHelper.alertDialog(activity, 3, activity.getResources().getString(R.string.please_enter_valid_phone_num), false);
                alertDialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                Button dialogConfirmButton = alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (dialogConfirmButton != null) {
                    dialogConfirmButton.setText("\u0645\u0648\u0627\u0641\u0642");
                }
                alertDialog.show();

                //Set alert font
                TextView alertTextView = (TextView) alertDialog.findViewById(R.id.title_text);
                TextView alertTextContentView = (TextView) alertDialog.findViewById(R.id.content_text);
                Typeface customFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Cairo-Regular.ttf");
                alertTextView.setTypeface(customFont);
                alertTextContentView.setTypeface(customFont);
                Button confirmButton = (Button) alertDialog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) alertDialog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(customFont);
                cancelButton.setTypeface(customFont);
            } else if (!activity.emailField.getText().toString().matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")) {
                SweetAlertDialog alertDialog = SweetAlertHelper.alertDialog(activity, 3, activity.getResources().getString(R.string.please_enter_valid_email), false);
                alertDialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                Button dialogConfirmButton = alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (dialogConfirmButton != null) {
                    dialogConfirmButton.setText("\u0645\u0648\u0627\u0641\u0642");
                }
                alertDialog.show();

                //Set alert font
                TextView alertTextView = (TextView) alertDialog.findViewById(R.id.title_text);
                TextView alertTextContentView = (TextView) alertDialog.findViewById(R.id.content_text);
                Typeface customFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Cairo-Regular.ttf");
                alertTextView.setTypeface(customFont);
                alertTextContentView.setTypeface(customFont);
                Button confirmButton = (Button) alertDialog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) alertDialog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(customFont);
                cancelButton.setTypeface(customFont);
            } else {
                // Reached only when contact person and registration number are filled and fax,
                // mobile and email match their patterns.
                newSubmitBoo = true;
            }

            if (newSubmitBoo) {
                // New customers get an empty CUSTOMER_ID rather than the text of the lookup field.
                activity.requestModel.setCUSTOMER_ID("");
                activity.requestModel.setCUSTOMER_NAME(activity.customerNameField.getText().toString());
                activity.requestModel.setCONTACT_PERSON(activity.contactPersonField.getText().toString());
                activity.requestModel.setEMAIL(activity.emailField.getText().toString());
                activity.requestModel.setFAX(activity.faxField.getText().toString());
                activity.requestModel.setCUSTOMER_REG_NO(activity.regNumberField.getText().toString());
                activity.requestModel.setPOBOX(activity.boxField.getText().toString());
                // These setters mirror the existing-customer ones, so the summary screen receives
                // the same fields from either path.
                activity.requestModel.setMOBILE(activity.mobileField.getText().toString());

                Intent intent = new Intent(activity, AddSMEDealSummaryActivity.class);
                intent.putExtra("object", activity.requestModel);
                // This activity is not finished, so it stays on the back stack below the summary
                // screen.
                activity.startActivity(intent);
            }
        }
    }

}
