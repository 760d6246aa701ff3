/*
 * Walks a customer who is not Jordanian through a staged identity form and sends the collected
 * data for validation. Picking a nationality in the country dialog reveals the document-photo
 * section. The camera result comes back through onActivityResult with request code 911 and is
 * uploaded as a multipart image; a "200" status reveals the first document-type spinner and sets
 * verified. Choosing a document type reveals the name, date, gender and ID fields, and for most
 * types a second-document section. Every input listener calls updateVerifyState, which enables the
 * verify button only when each required value is present; that button copies the form into the
 * static submitModel and calls validateNid, whose reply picks the next fragment or an error
 * dialog. The loading dialog and indicator live in static AppHelper fields that the upload and
 * validation paths share.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.hbb20.CountryCodePicker;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.application.MyApplication;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import app.api.SalesApi;
import app.model.ProcedureResult;
import app.model.RawApiResult;
import app.callback.ResponseCallback;
import app.poi.AppHelper;
import dates.DateUtils;
import picker.ImagePickerLauncher;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class NonJordanCustomerFragment extends Fragment {
    /**
     * Progress markers for the four stages. Each stage that completes sets its own marker to the
     * tick drawable and the next marker to the current-step drawable, so the markers advance in
     * the order country, photo, document type, data.
     */
    public ImageView step1Image, step2Image, frontImage, step3Image, step4Image;
    public View rootView;
    /**
     * The four sections revealed step by step. All four are set to GONE at the end of
     * onCreateView, and only document2Layout is ever hidden again, when the first document type is
     * at position 4.
     */
    public LinearLayout attachedImageLayout, document2Layout, type1SelectionLayout, dataFillLayout;
    public Spinner type1Spinner, type2Spinner;
    public EditText firstNameField, secondNameField, thirdNameField, lastNameField, type1IdField, type2IdField;
    /**
     * dateView holds the birth date as unpadded "day-month-year" text, genderView holds the chosen
     * menu title, and countryView holds the country name. updateVerifyState checks the texts of
     * the first two directly.
     */
    public TextView dateView, genderView, countryView;
    /**
     * Starts disabled at alpha 0.4. After onCreateView, only updateVerifyState changes its enabled
     * state and alpha.
     */
    public RelativeLayout verifyButton;
    /**
     * Built in code rather than found in the layout. It is used only for its selection dialog and
     * its change listener, and countryView shows the result.
     */
    public CountryCodePicker countryPicker;
    /**
     * Static and shared with the next screens. It must already be assigned before onCreateView
     * runs, because that method writes to it at once. The verify button fills it and hands this
     * same object to CustomerInfoFragment or DueAmountFragment.
     */
    public static SubmitDataModel submitModel;
    /**
     * Document type codes set by the two spinners. The empty string marks the prompt entry, and
     * updateVerifyState treats it as a missing value.
     */
    public String idType1 = "";
    public String idType2 = "";
    /**
     * The value sent to the model, "Male" or "Female". genderView separately shows the menu title
     * the user picked.
     */
    public String gender = "";
    /**
     * The picker's name code for the chosen country, the same form as the codes passed to
     * setExcludedCountries. It is also stored as NAT_CODE, and an empty value keeps the verify
     * button disabled.
     */
    public String selectedCountry = "";

    /**
     * Recomputes whether the verify button is usable from the fragment's current state. It is
     * static and takes the fragment explicitly, so every listener calls it with
     * NonJordanCustomerFragment.this. Only the GONE state counts as hidden, so an INVISIBLE second
     * section would still be required. Example: after picking a passport (second section visible)
     * and filling everything except the second ID, the button stays at 0.4. Picking the type at
     * position 4 hides that section, and the same inputs then enable it.
     */
    public static void updateVerifyState(NonJordanCustomerFragment fragment) {
        // The second document is only required while its section is shown.
        boolean secondDocumentShown = fragment.document2Layout.getVisibility() != View.GONE;

        // One-document rule. The upload must have succeeded, and all four names, the date and
        // gender text, the first type code, the first ID and the country must be non-empty. A
        // single space in any field counts as filled for the plain equals("") checks.
        if (!secondDocumentShown) {
            if (!fragment.verified ||
                    (app.poi.TextFieldHelper.textEquals(fragment.firstNameField,  "")) ||
                    (app.poi.TextFieldHelper.textEquals(fragment.lastNameField,  "")) ||
                    (app.poi.TextFieldHelper.textEquals(fragment.thirdNameField,  "")) ||
                    (app.poi.TextFieldHelper.textEquals(fragment.secondNameField,  "")) ||
                    fragment.dateView.getText().toString().equals("") ||
                    fragment.genderView.getText().toString().equals("") ||
                    fragment.idType1.equals("") ||
                    (fragment.type1IdField.getText().toString().equals("")) ||
                   fragment.selectedCountry.equals("")) {
                // Disabled and dimmed to 40% opacity, the same look that onCreateView gives the
                // button at start.
                fragment.verifyButton.setEnabled(false);
                fragment.verifyButton.setAlpha((float) 0.4);
            } else {
                fragment.verifyButton.setEnabled(true);
                fragment.verifyButton.setAlpha((float) 1);
            }
        } else {
            // Two-document rule: the same checks as above, plus a chosen second type code and a
            // non-empty second ID.
            if (!fragment.verified ||
                    (app.poi.TextFieldHelper.textEquals(fragment.firstNameField,  "")) ||
                    (app.poi.TextFieldHelper.textEquals(fragment.lastNameField,  "")) ||
                    (app.poi.TextFieldHelper.textEquals(fragment.thirdNameField,  "")) ||
                    (app.poi.TextFieldHelper.textEquals(fragment.secondNameField,  "")) ||
                    fragment.dateView.getText().toString().equals("") ||
                    fragment.genderView.getText().toString().equals("") ||
                    fragment.idType1.equals("") ||
                    (fragment.type1IdField.getText().toString().equals("")) ||
                    fragment.idType2.equals("")||
                    (fragment.type2IdField.getText().toString().equals("")) ||
                    fragment.selectedCountry.equals("")) {
                fragment.verifyButton.setEnabled(false);
                fragment.verifyButton.setAlpha((float) 0.4);
            } else {
                fragment.verifyButton.setEnabled(true);
                fragment.verifyButton.setAlpha((float) 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 911) {

            // The returned Uri's path is used directly as a file path for the upload. It is also
            // stored in the model with the prefix "camera" as the image source type.
            String path = data.getData().getPath().toString();
            submitModel.setImage_non_jor_source_type("camera" + path);
            File f = new File(path);
            Activity activity = requireActivity();
            // Builds a non-cancelable loading dialog with a transparent background and stores it
            // in the static AppHelper fields. Each callback below closes it through those same
            // fields rather than through a local reference.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
            AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);
            dialogBuilder.setView(dialogView);
            AppHelper.loadingDialog = dialogBuilder.create();
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            AppHelper.loadingIndicator.show();

            RequestBody file = RequestBody.create(MediaType.parse("image/*"), f);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("image",
                    submitModel.getIncident_number()+"_NON_JORDAN_"+ DateUtils.getTimestamp()+".jpg", file);
            SalesApi salesApi = new SalesApi();
            requireActivity();
            salesApi.uploadDocumentImage(body, new ResponseCallback() {
                @Override
                public void onError(String errorMessage) {
                    // requireNonNull throws if errorMessage is null. In that case the code below,
                    // which closes the dialog and shows the alert, does not run.
                    Objects.requireNonNull(errorMessage);
                    // Closing is wrapped so that a missing indicator or an already-cleared dialog
                    // cannot stop the error alert. The static dialog field is set to null after it
                    // is dismissed.
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {
                    }
                    showUploadError();
                }

                @Override
                public void onSuccess(Object result, String Status) {
                    // Only a RawApiResult whose status code is the string "200" counts as success.
                    // Any other code, and any exception here (a failed cast, a null status, a
                    // detached fragment), closes the loading dialog and shows the upload error.
                    try {
                        RawApiResult rawApiResult = ((RawApiResult) result);
                        if (rawApiResult.getStatusCode().equals("200")) {
                            // Completes step 2, marks step 3 as current and reveals the first
                            // document-type spinner, which is the only path that makes it visible.
                            step2Image.setBackground(getResources().getDrawable(R.drawable.ic_tick_select));
                            step3Image.setBackground(getResources().getDrawable(R.drawable.ic_current_step));
                            type1SelectionLayout.setVisibility(View.VISIBLE);
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception e) {
                            }
                            // Replaces the tapped placeholder with the success image so the user
                            // can see that the photo was accepted.
                            frontImage.setImageResource(R.drawable.sucess_upload);
                            // The only place verified becomes true. Nothing in this class sets it
                            // back, so a later failed upload leaves an earlier success in force.
                            verified = true;
                            updateVerifyState(NonJordanCustomerFragment.this);
                        } else {
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception e) {
                            }
                            showUploadError();
                        }
                    } catch (Exception e) {
                        e.toString();
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception ex) {
                        }
                        showUploadError();
                    }
                }
            });
        }
    }

    /**
     * Shows the image-upload error using the error_upload_image string. getActivity and
     * getResources are used, so the fragment must still be attached when an upload callback
     * arrives.
     */
    public void showUploadError() {
        FragmentActivity activity = getActivity();
        SweetAlertDialog dialog = app.poi.ScreenHelper.alertDialog(activity, 3, getResources().getString(R.string.error_upload_image), false);
        dialog.setConfirmText("موافق");
        // Relabels the confirm button only when getButton returns one. The confirm text set just
        // above covers the case where the button does not exist yet.
        Button button = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (button != null) {
            button.setText("موافق");
        }
        app.poi.SweetAlertHelper.showStyled(dialog, dialog, activity);
    }

    /**
     * Gate for the verify button. It is set only after the server accepts the document photo, and
     * updateVerifyState keeps the button disabled while it is false.
     */
    public boolean verified = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.non_jordan_customer_fragment, container, false);

        attachedImageLayout = rootView.findViewById(R.id.attachedFronImage);
        document2Layout = rootView.findViewById(R.id.docutment2);
        countryView = (TextView) rootView.findViewById(R.id.selectCountry);
        // The dialog is shown in Arabic, without popping up the keyboard and without phone codes.
        // The codes "jo" and "il" are excluded from the list, so those two nationalities cannot be
        // chosen.
        countryPicker = new CountryCodePicker(requireActivity());
        countryPicker.changeDefaultLanguage(CountryCodePicker.Language.ARABIC);
        countryPicker.setDialogKeyboardAutoPopup(false);
        countryPicker.setExcludedCountries("jo,il");
        countryPicker.setCcpDialogShowPhoneCode(false);
        // Marks the shared model as non-Jordanian as soon as the view is built. This throws if
        // submitModel has not been assigned yet.
        submitModel.setJordanian(false);
        // Updating the host's step header and logging the screen visit are wrapped in a try. A
        // host that is not a MainActivity, or a logging failure, therefore does not stop the form
        // from being built.
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.updateSteps( 1, 0, getResources().getString(R.string.step2));
            AppHelper appHelper = new AppHelper();
            appHelper.logToDatabase(getActivity(), "scan_user_information_non_jordanian_screen");
        } catch (Exception ex) {

        }
        countryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker's dialog; the chosen country arrives through the listener
                // registered below.
                countryPicker.launchCountrySelectionDialog(null);
            }
        });
        countryPicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // Step 1: the chosen country is the customer's nationality; it opens the document
                // photo (step 2).
                selectedCountry = countryPicker.getSelectedCountryNameCode();
                countryView.setText(countryPicker.getSelectedCountryName());
                submitModel.setNAT_CODE(selectedCountry);
                step1Image.setBackground(getResources().getDrawable(R.drawable.ic_tick_select));
                step2Image.setBackground(getResources().getDrawable(R.drawable.ic_current_step));
                attachedImageLayout.setVisibility(View.VISIBLE);
                // The country is one of the required values, so the button state is recomputed
                // right after it is stored.
                updateVerifyState(NonJordanCustomerFragment.this);
            }
        });
        dataFillLayout = (LinearLayout) rootView.findViewById(R.id.llDataFill);
        type1SelectionLayout = (LinearLayout) rootView.findViewById(R.id.llType1Selection);
        LinearLayout sumbitLinear = (LinearLayout) rootView.findViewById(R.id.sumbitLinear);
        RelativeLayout submitBtn = (RelativeLayout) rootView.findViewById(R.id.submitBtn);
        verifyButton = (RelativeLayout) rootView.findViewById(R.id.verfyBtn);
        type1Spinner = (Spinner) rootView.findViewById(R.id.Type1Selection);
        type2Spinner = (Spinner) rootView.findViewById(R.id.Type2Selection);

        // Starts disabled and dimmed; updateVerifyState takes over from the first listener event
        // onward.
        verifyButton.setEnabled(false);
        verifyButton.setAlpha((float) 0.4);

        firstNameField = (EditText) rootView.findViewById(R.id.firstName);
        secondNameField = (EditText) rootView.findViewById(R.id.secoundName);
        thirdNameField = (EditText) rootView.findViewById(R.id.thirdName);
        lastNameField = (EditText) rootView.findViewById(R.id.lastName);
        type1IdField = (EditText) rootView.findViewById(R.id.type1ID);
        type2IdField = (EditText) rootView.findViewById(R.id.type2ID);
        dateView = (TextView) rootView.findViewById(R.id.dot);
        genderView = (TextView) rootView.findViewById(R.id.gender);
        frontImage = (ImageView) rootView.findViewById(R.id.frontImage);
        step1Image = (ImageView) rootView.findViewById(R.id.step1);
        step2Image = (ImageView) rootView.findViewById(R.id.step2);
        step3Image = (ImageView) rootView.findViewById(R.id.step3);
        step4Image = (ImageView) rootView.findViewById(R.id.step4);

        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on today's date in the default time zone.
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The picker's month is zero-based, so one is added. Example: 5 March 1990
                        // arrives as month 2 and is shown, and later sent as DOB, as "5-3-1990"
                        // with no zero padding.
                        dateView.setText(day + "-" + (month + 1) + "-" + year);
                        updateVerifyState(NonJordanCustomerFragment.this);
                    }
                }, year, month, day);
                calendar.add(Calendar.MONTH, 1);
                long el = System.currentTimeMillis();

                // Only dates before now can be picked.
                datePickerDialog.getDatePicker().setMaxDate((el - 1000));
                // The max date set above is one second before now, so today and any later date
                // cannot be picked.
                datePickerDialog.show();
                // Runs when the dialog opens, before any date is chosen. The chosen date is
                // handled by the recompute in onDateSet.
                updateVerifyState(NonJordanCustomerFragment.this);
            }
        });

        // Each name field recomputes the button state on every keystroke, so the button follows
        // the typing. Only onTextChanged is used.
        firstNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateVerifyState(NonJordanCustomerFragment.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        secondNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateVerifyState(NonJordanCustomerFragment.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        thirdNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateVerifyState(NonJordanCustomerFragment.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        lastNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateVerifyState(NonJordanCustomerFragment.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // One watcher is shared by both ID fields, because it only triggers the recompute and does
        // not need to know which field changed.
        TextWatcher idWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateVerifyState(NonJordanCustomerFragment.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        type1IdField.addTextChangedListener(idWatcher);
        type2IdField.addTextChangedListener(idWatcher);

        genderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both menu entries use item id 0, so the listener tells them apart only by title.
                PopupMenu popup = new PopupMenu(getActivity(), genderView);
                popup.getMenu().add(Menu.NONE, 0, 0, "ذكر");
                popup.getMenu().add(Menu.NONE, 0, 0, "انثى");
                popup.show();

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The title is shown in genderView, which updateVerifyState checks. The
                        // first title maps to "Male" and any other title to "Female".
                        genderView.setText(item.getTitle());
                        if (item.getTitle().equals("ذكر"))
                            gender = "Male";
                        else gender = "Female";

                        updateVerifyState(NonJordanCustomerFragment.this);
                        return true;
                    }
                });
                popup.show();
            }
        });
        // Tapping the photo section starts a camera-only picker limited to 620 by 620 with
        // compress(620). Request code 911 must match the check in onActivityResult, or the result
        // is ignored.
        attachedImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerLauncher.Builder builder = ImagePickerLauncher.with(requireActivity());
                builder.compress(620);
                builder.provider = ImageProvider.CAMERA;
                builder.maxWidth = 620;
                builder.maxHeight = 620;
                builder.start(911);
            }
        });
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copies the current form into the shared model just before validation. The second
                // ID and its type are copied even when the second section is hidden, with whatever
                // values they still hold.
                submitModel.setFirstname(firstNameField.getText().toString());
                submitModel.setSecname(secondNameField.getText().toString());
                submitModel.setThirdname(thirdNameField.getText().toString());
                submitModel.setLastname(lastNameField.getText().toString());

                submitModel.setDOB(dateView.getText().toString());
                submitModel.setGender(gender);

                // National is sent empty and the write-off amount is "0" for this flow; the
                // nationality travels in NAT_CODE set at step 1.
                submitModel.setNational("");

                submitModel.setID_1(type1IdField.getText().toString());
                submitModel.setID_2(type2IdField.getText().toString());
                submitModel.setID_TYPE_1(idType1);
                submitModel.setID_TYPE_2(idType2);
                submitModel.setWriteOffAmount("0");

                // A fresh loading dialog replaces whatever the static AppHelper fields held
                // before, so only this dialog is closed by the callbacks below.
                FragmentActivity activity = getActivity();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                View dialogView = activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
                AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);
                dialogBuilder.setView(dialogView);
                AppHelper.loadingDialog = dialogBuilder.create();
                AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();
                AppHelper.loadingIndicator.show();
                SalesApi salesApi = new SalesApi();
                salesApi.validateNid(getActivity(), "", submitModel, new ResponseCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        // On a transport error the loading dialog is closed and a generic
                        // non-cancelable error dialog is shown. FontUtils returns the typeface
                        // that is then applied to both buttons.
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {
                        }

                        final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText(getResources().getString(R.string.error));
                        pDialog.setCancelable(false);
                        pDialog.setConfirmText("موافق");
                        Button okButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (okButton != null) {
                            okButton.setText("موافق");
                        }
                        pDialog.show();
                        Typeface typeface = FontUtils.applyFont(getActivity(), "fonts/Cairo-Regular.ttf", ((TextView) pDialog.findViewById(R.id.title_text)), ((TextView) pDialog.findViewById(R.id.content_text)));
                        Button confirm_btn = (Button) pDialog.findViewById(R.id.confirm_button);
                        Button cancel_btn = (Button) pDialog.findViewById(R.id.cancel_button);
                        confirm_btn.setTypeface(typeface);
                        cancel_btn.setTypeface(typeface);
                    }

                    @Override
                    public void onSuccess(Object result, String Status) {
                        // Closes the loading dialog before the reply is inspected. Because the
                        // field is set to null here, the repeated close blocks in the branches
                        // below throw inside their try and do nothing.
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {
                        }
                        try {
                            // The reply must be a ProcedureResult. An error code of "0" means the
                            // check ran, and the number of refcursor rows then decides the next
                            // step.
                            ProcedureResult procedureResult = ((ProcedureResult) result);
                            if (procedureResult.geteRRORCODE().equals("0")) {
                                // No rows: the customer is opened in CustomerInfoFragment with the
                                // filled model.
                                if (procedureResult.getRefcursor().size() == 0) {
                                    ((MainActivity) getActivity()).openFragment(CustomerInfoFragment.newInstance(submitModel), getActivity().getResources().getString(R.string.app_name));
                                } else if (procedureResult.getRefcursor().size() == 1) {
                                    // Exactly one row: when the logged-in user's allowUsale flag
                                    // is "Y", the error_write_off_size_trooper dialog is shown
                                    // instead of continuing. Any other flag value opens
                                    // DueAmountFragment with the model and the rows.
                                    AppHelper appHelper = new AppHelper();
                                    if (appHelper.getLoginModel(getActivity()).getAllowUsale().equals("Y")) {
                                        try {
                                            AppHelper.loadingIndicator.hide();
                                            if (AppHelper.loadingDialog.isShowing()) {
                                                AppHelper.loadingDialog.dismiss();
                                                AppHelper.loadingDialog = null;
                                            }
                                        } catch (Exception e) {
                                        }
                                        final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                                        pDialog.setTitleText(getResources().getString(R.string.error_write_off_size_trooper));
                                        pDialog.setCancelable(false);
                                        pDialog.setConfirmText("موافق");
                                        Button okButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                                        if (okButton != null) {
                                            okButton.setText("موافق");
                                        }
                                        pDialog.show();
                                        // Loads the Cairo font from the app's assets each time and
                                        // applies it to the dialog's title, content and both
                                        // buttons.
                                        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + "Cairo-Regular.ttf");
                                        TextView textView = (TextView) pDialog.findViewById(R.id.title_text);
                                        TextView txt2 = (TextView) pDialog.findViewById(R.id.content_text);
                                        textView.setTypeface(typeface);
                                        txt2.setTypeface(typeface);
                                        Button btn1 = (Button) pDialog.findViewById(R.id.confirm_button);
                                        Button btn2 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setTypeface(typeface);
                                        btn2.setTypeface(typeface);
                                    } else ((MainActivity) getActivity()).openFragment(DueAmountFragment.newInstance(submitModel, procedureResult.getRefcursor()), getActivity().getResources().getString(R.string.app_name));
                                } else {
                                    // More than one row: the error_write_off_size dialog is shown
                                    // and the form stays on this screen.
                                    try {
                                        AppHelper.loadingIndicator.hide();
                                        if (AppHelper.loadingDialog.isShowing()) {
                                            AppHelper.loadingDialog.dismiss();
                                            AppHelper.loadingDialog = null;
                                        }
                                    } catch (Exception e) {
                                    }
                                    final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                                    pDialog.setTitleText(getResources().getString(R.string.error_write_off_size));
                                    pDialog.setCancelable(false);
                                    pDialog.setConfirmText("موافق");
                                    Button okButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                                    if (okButton != null) {
                                        okButton.setText("موافق");
                                    }
                                    pDialog.show();
                                    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + "Cairo-Regular.ttf");
                                    TextView textView = (TextView) pDialog.findViewById(R.id.title_text);
                                    TextView txt2 = (TextView) pDialog.findViewById(R.id.content_text);
                                    textView.setTypeface(typeface);
                                    txt2.setTypeface(typeface);
                                    Button btn1 = (Button) pDialog.findViewById(R.id.confirm_button);
                                    Button btn2 = (Button) pDialog.findViewById(R.id.cancel_button);
                                    btn1.setTypeface(typeface);
                                    btn2.setTypeface(typeface);
                                }
                            } else {
                                // A non-zero error code: the dialog title is the server's own
                                // error description.
                                try {
                                    AppHelper.loadingIndicator.hide();
                                    if (AppHelper.loadingDialog.isShowing()) {
                                        AppHelper.loadingDialog.dismiss();
                                        AppHelper.loadingDialog = null;
                                    }
                                } catch (Exception e) {
                                }
                                final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText(procedureResult.geteRRORDESC());
                                pDialog.setCancelable(false);
                                pDialog.setConfirmText("موافق");
                                Button okButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                                if (okButton != null) {
                                    okButton.setText("موافق");
                                }
                                pDialog.show();
                                Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + "Cairo-Regular.ttf");
                                TextView textView = (TextView) pDialog.findViewById(R.id.title_text);
                                TextView txt2 = (TextView) pDialog.findViewById(R.id.content_text);
                                textView.setTypeface(typeface);
                                txt2.setTypeface(typeface);
                                Button btn1 = (Button) pDialog.findViewById(R.id.confirm_button);
                                Button btn2 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setTypeface(typeface);
                                btn2.setTypeface(typeface);
                            }
                        } catch (Exception e) {
                            // Any exception while handling the reply (a failed cast, a null field,
                            // a detached fragment) ends in the generic error dialog.
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception ex) {
                            }
                            final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                            pDialog.setTitleText(getResources().getString(R.string.error));
                            pDialog.setCancelable(false);
                            pDialog.setConfirmText("موافق");
                            Button okButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                            if (okButton != null) {
                                okButton.setText("موافق");
                            }
                            pDialog.show();
                            Typeface typeface = FontUtils.applyFont(getActivity(), "fonts/Cairo-Regular.ttf", ((TextView) pDialog.findViewById(R.id.title_text)), ((TextView) pDialog.findViewById(R.id.content_text)));
                            Button confirm_btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            Button cancel_btn = (Button) pDialog.findViewById(R.id.cancel_button);
                            confirm_btn.setTypeface(typeface);
                            cancel_btn.setTypeface(typeface);
                        }
                    }
                });
            }
        });
        // Position 0 is the prompt entry. The order of this list must match the position checks in
        // the listener, which turn each entry into a type code.
        List<String> categories = new ArrayList<String>();
        categories.add("اختر نوع الوثيقة ١");
        categories.add("جواز سفر");
        categories.add("إقامة");
        categories.add("هوية عسكرية");
        categories.add("بطاقة تعريفية للاجئين السوريين");
        categories.add("بطاقة قطاع غزة");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_white_item, categories);
        type1Spinner.setAdapter(dataAdapter);
        // Android also reports the initial position 0 when the spinner is first laid out, which
        // simply clears idType1 and recomputes.
        type1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 returns early, so step markers and already revealed sections stay as
                // they are, and the button is disabled by the empty code.
                if (position == 0) {
                    idType1 = "";
                    updateVerifyState(NonJordanCustomerFragment.this);
                    return;
                } else if (position == 1) {
                    // Positions 1, 2, 3 and 5 show the second-document section, which makes its
                    // type and ID required.
                    document2Layout.setVisibility(View.VISIBLE);
                    idType1 = "PPN";
                } else if (position == 2) {
                    document2Layout.setVisibility(View.VISIBLE);
                    idType1 = "RES";
                } else if (position == 3) {
                    document2Layout.setVisibility(View.VISIBLE);
                    idType1 = "MID";
                } else if (position == 4) {
                    // Position 4 hides the second section, so updateVerifyState stops requiring
                    // it. idType2 and type2IdField are not cleared and still reach the model on
                    // verify.
                    document2Layout.setVisibility(View.GONE);
                    idType1 = "SEC";
                } else if (position == 5) {
                    document2Layout.setVisibility(View.VISIBLE);
                    idType1 = "NID";
                }
                // Completes step 3, marks step 4 as current, and reveals the first ID field and
                // the data-entry section. This runs again on each non-prompt choice.
                step3Image.setBackground(getResources().getDrawable(R.drawable.ic_tick_select));
                step4Image.setBackground(getResources().getDrawable(R.drawable.ic_current_step));
                type1IdField.setVisibility(View.VISIBLE);
                dataFillLayout.setVisibility(View.VISIBLE);
                updateVerifyState(NonJordanCustomerFragment.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The second list starts with its own prompt entry, which the listener below maps to an
        // empty idType2.
        List<String> categories2 = new ArrayList<String>();
        categories2.add("اختر نوع الوثيقة ٢");
        categories2.add("تصريح عمل");
        categories2.add("إقامة");
        categories2.add("فيزا");
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_white_item, categories2);
        type2Spinner.setAdapter(dataAdapter2);
        type2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt entry and clears idType2, then recomputes the button
                // state. Positions must match the order of categories2. "RES" is also one of the
                // codes used for the first document.
                if (position == 0) {
                    idType2 = "";
                    updateVerifyState(NonJordanCustomerFragment.this);
                    return;
                } else if (position == 1) {
                    idType2 = "WPN";
                } else if (position == 2) {
                    idType2 = "RES";
                } else if (position == 3) {
                    idType2 = "VIS";
                }
                // After a real choice the second type is set, so the button state is recomputed.
                updateVerifyState(NonJordanCustomerFragment.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Every section starts hidden whatever the layout file declares. Later steps reveal them:
        // the photo after a country choice, type 1 selection after a successful upload, then data fields and the second document
        // after a type 1 choice.
        attachedImageLayout.setVisibility(View.GONE);
        // The section is hidden until a successful upload reveals it.
        type1SelectionLayout.setVisibility(View.GONE);
        document2Layout.setVisibility(View.GONE);
        dataFillLayout.setVisibility(View.GONE);
        // The returned view has each listener attached, and the verify button is disabled until
        // updateVerifyState enables it.
        return rootView;
    }

    @Override
    public void onResume() {
        // Applies the app's locale to the activity each time the fragment resumes, before
        // super.onResume runs.
        MyApplication.applyLocale(getActivity());
        super.onResume();
    }

}
