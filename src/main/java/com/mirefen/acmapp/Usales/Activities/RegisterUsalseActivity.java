/*
 * Runs a multi-step sign-up form: name, email and phone come first, the phone is proven with a
 * one-time code, and a nationality choice then opens either an ID-card section or a passport
 * section for document photos before a final create or update request. Phone codes go through
 * Firebase Auth when Google Play services report success and through AGConnect Auth otherwise, and
 * helper listeners from app.register receive this activity to act on the results. Each upload
 * dialog is opened with a code that onActivityResult later matches as its request code. There the
 * picked image is uploaded, and its download URL is stored in a string field alongside a boolean
 * flag that register() checks. The loader dialog lives in static AppHelper fields, so whichever
 * callback finishes a request is the one that hides it. reApply is fixed in onCreate and decides
 * between creating a user and updating users/<reApply>.
 */
package com.mirefen.acmapp.Usales.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callbacks.ChatMessageCallback;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.iid.FirebaseInstanceId;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.PhoneAuthProvider;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.squareup.picasso.Picasso;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.Fragments.BackIDialog;
import com.mirefen.acmapp.Usales.Fragments.NoKillsDialog;
import com.mirefen.acmapp.Usales.Fragments.PersonalPhotoDialog;
import com.mirefen.acmapp.Usales.Fragments.UploadImageDialog;
import com.mirefen.acmapp.Usales.Fragments.ViewImageDialog;
import com.mirefen.acmapp.Usales.Fragments.VisaDialog;
import com.mirefen.acmapp.Usales.models.ErrorModelNew;
import com.mirefen.acmapp.activities.MainActivity;

import androidx.core.content.ContextCompat;

import com.google.firebase.FirebaseApp;

import app.poi.AppHelper;

import com.huawei.hmf.tasks.TaskExecutors;

import app.register.RegisterResponseHandler;
import app.register.ForeignNationalitySelectedListener;
import app.register.RegisterResponseHandlerAlt;
import app.register.NationalitySpinnerListener;
import app.register.OtpSignInCompleteListener;
import app.register.PhoneSignUpFailureListener;
import app.register.PhoneVerificationCallbacks;
import app.register.RegisterActivityRef;
import app.register.RegisterButtonCheckListener;
import app.register.RegistrationFailureListener;
import app.register.SignInSuccessListener;
import app.register.TrackOrderClickListener;
import app.register.VerifyCodeSuccessListener;
import app.register.ViewPagerDotsListener;

import network.CreateUserResponseHandler;
import network.HttpClient;
import network.PassportCreateResponseHandler;
import network.PassportUpdateResponseHandler;
import network.UpdateUserResponseHandler;

import adapters.OnboardingPagerAdapter;

import androidx.core.app.ActivityCompat;

import com.google.firebase.auth.PhoneAuthOptions;

import com.google.android.gms.common.GoogleApiAvailability;

import popups.PopUpFragment;

import com.google.android.gms.common.internal.Preconditions;

import response.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * ButterKnife.bind in onCreate fills every view and string field marked with a binding annotation,
 * so none of them may be read before that call. Fields and most methods are public. Several
 * listeners built in onCreate, sendOTP and checkOTP are constructed with this activity, and they
 * work with that public state.
 */
public class RegisterUsalseActivity extends AppCompatActivity {


    /**
     * In onCreate this spinner gets a three-entry adapter (the Choosenationality prompt,
     * jordanian, notJordanian) and a NationalitySpinnerListener constructed with this activity.
     */
    @BindView(R.id.spChooseNationality)
    public Spinner chooseNationality;

    @BindView(R.id.trackOrderBtn)
    public RelativeLayout trackOrderBtn;
    public static final int DEFAULT_VALUE = 0;

    @BindString(R.string.checkNationality)
    public String Choosenationality;

    /**
     * layoutNokills and LayoutNokills are two separate views whose ids differ only in letter case.
     * A successful 902 upload hides both and shows noKillsLayout and noKillsLayoutF, so the
     * no-kills preview appears on both paths at once.
     */
    @BindView(R.id.layoutNokills)
    public LinearLayout layoutNokills;
    @BindView(R.id.LayoutNokills)
    public LinearLayout LayoutNokills;

    @BindView(R.id.noKillsLayout)
    public LinearLayout noKillsLayout;
    @BindView(R.id.noKillsLayoutF)
    public LinearLayout noKillsLayoutF;


    @BindView(R.id.spChooseNationalityForeigners)
    public Spinner chooseForeignNationality;

    /**
     * Preview for the personal photo uploaded under request code 201, the foreign-path counterpart
     * of imgProfile.
     */
    @BindView(R.id.imgForignPic)
    public ImageView imgForignPic;


    @BindView(R.id.layoutNationality)
    public RelativeLayout layoutNationality;

    @BindView(R.id.layoutForeignNationality)
    public RelativeLayout layoutForeignNationality;


    @BindView(R.id.linearFirstfields)
    public LinearLayout linearFirstfields;

    @BindView(R.id.linearIDS)
    public LinearLayout linearIDS;

    @BindView(R.id.linearForeigners)
    public LinearLayout linearForeigners;

    @BindView(R.id.linearOTP)
    public LinearLayout linearOTP;


    @BindView(R.id.imgNoKills)
    public ImageView imgNoKills;

    @BindView(R.id.imgNoKillsF)
    public ImageView imgNoKillsF;



    @BindView(R.id.imgBack)
    public ImageView imgBack;

    @BindView(R.id.imgPassport)
    public ImageView imgPassport;

    @BindString(R.string.exKill)
    public String passportNumber;


    /**
     * Passed under the "terms" key to the front-ID, back-ID and passport dialogs. The
     * personal-photo and no-kills dialogs only get a "code".
     */
    @BindString(R.string.terms)
    public String terms_terms;


    @BindView(R.id.bnCheckOTP)
    public TextView bnCheckOTP;

    @BindView(R.id.imgFront)
    public ImageView imgFront;

    @BindView(R.id.callMirefen)
    public LinearLayout callMirefen;

    /*Upload*/
    public String frontImage = "";
    /**
     * These fields and frontImage hold the download URLs that onActivityResult stores after a
     * successful upload, and the request bodies send them as they are. frontImage is shared:
     * request code 900 writes the ID front there and 200 writes the passport. As a result, the
     * foreign payload's "passport" value, viewPassport and viewFirst all read the same field.
     */
    public String backImage = "";
    public String noKillsImage = "";
    public String personalPhoto = "";


    /**
     * notJordanian and jordanian become entries 2 and 1 of the nationality spinner, after the
     * Choosenationality prompt at index 0.
     */
    @BindString(R.string.ex1)
    public String notJordanian;
    @BindString(R.string.ex)
    public String jordanian;

    /**
     * While currentStep is 2, next() refuses to leave the first screen if this is 0. No method in
     * this class assigns it.
     */
    public int foreignNationalityIndex;
    /**
     * Selects the path. In next(), 0 gives the fill-all-fields warning, 1 opens the ID-card
     * section and 2 opens the foreign section. register() branches on 1 and 2 the same way and
     * does nothing for any other value. No method in this class assigns it.
     */
    public int currentStep;
    /**
     * Built once in onCreate and reused by onRequestPermissionsResult, which attaches a new
     * confirm action before each show.
     */
    public SweetAlertDialog permissionDialog;


    @BindString(R.string.PleaseInsertPhone)
    public String pleaseInsertphone;


    @BindString(R.string.PleaseInsertCode)
    public String pleaseInsertcode;

    @BindString(R.string.FillAllFields)
    public String fillAllfields;

    @BindString(R.string.verfiyYourOTP)
    public String verfiyYourotp;

    /**
     * next() shows this as the title when the foreign path is chosen but foreignNationalityIndex
     * is still 0.
     */
    @BindString(R.string.terms_terms)
    public String chooseForeignersnationality;
    /**
     * Read once in onCreate and sent under "fcm" in all four request bodies built here.
     */
    public String fcmToken;

    /**
     * pageCount equals pagerAdapter.titles.length and sizes the dots array, one indicator per
     * pager page.
     */
    public int pageCount;

    public OnboardingPagerAdapter pagerAdapter;
    /*IMAGES*/
    @BindView(R.id.imgSecondstep)
    public ImageView imgSecondstep;

    @BindView(R.id.imgFirststep)
    public ImageView imgFirststep;

    @BindView(R.id.tvacceptTerms)
    public TextView tvacceptTerms;

    @BindView(R.id.tvacceptTermstwo)
    public TextView tvacceptTermstwo;


    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    @BindView(R.id.sliderDots)
    public LinearLayout sliderDots;

    @BindView(R.id.troperHeader)
    public TextView troperHeader;

    @BindView(R.id.joinTroper)
    public TextView joinTroper;


    /*For Register*/
    @BindView(R.id.etFirstName)
    public EditText etFirstname;

    @BindView(R.id.etLastName)
    public EditText etLastname;

    @BindView(R.id.etEmail)
    public EditText etEmail;

    @BindView(R.id.etIDNumber)
    public EditText etIDNumber;

    @BindView(R.id.etphoneNumber)
    public EditText etphoneNumber;

    @BindView(R.id.oTpCode)
    public EditText oTpCode;

    @BindView(R.id.linearNext)
    public LinearLayout linearNext;

    @BindView(R.id.linearTerms)
    public LinearLayout linearTerms;

    /*For Uploading*/
    @BindView(R.id.layoutUploadfront)
    public LinearLayout layoutUploadfront;

    @BindView(R.id.layoutUploadback)
    public LinearLayout layoutUploadback;

    @BindView(R.id.linearUploadpassport)
    public LinearLayout linearUploadpassport;

    @BindView(R.id.linearUploadprofile)
    public LinearLayout linearUploadprofile;

    @BindView(R.id.linearUploadpic)
    public LinearLayout linearUploadpic;

    @BindView(R.id.frontLayout)
    public LinearLayout frontLayout;

    @BindView(R.id.profilepicsLayout)
    public LinearLayout profilepicsLayout;


    @BindView(R.id.backLayout)
    public LinearLayout backLayout;

    @BindView(R.id.passportLayout)
    public LinearLayout passportLayout;

    @BindView(R.id.profileLayout)
    public LinearLayout profileLayout;



    @BindView(R.id.bnRegister)
    public TextView bnRegister;

    @BindView(R.id.chkTerms)
    public CheckBox chkTerms;

    @BindView(R.id.bnSendOtp)
    public TextView bnSendOtp;

    @BindView(R.id.bnEditFirst)
    public TextView bnEditFirst;
    @BindView(R.id.bnViewFirst)
    public TextView bnViewFirst;

    @BindView(R.id.bnUserPic)
    public ImageView bnUserPic;
    @BindView(R.id.bnNoKills)
    public ImageView bnNoKills;
    @BindView(R.id.bnBackID)
    public ImageView bnBackID;
    @BindView(R.id.bnFrontID)
    public ImageView bnFrontID;
    @BindView(R.id.imgFirst)
    public ImageView verfiedimg;
    @BindView(R.id.imgProfile)
    public ImageView imgProfile;
    /**
     * Sent as the foreign path's "nationality". The create branch puts this value into the map as
     * it is, so null stays null. The update branch builds "" + nationality + "", so null becomes
     * the text "null". No method in this class assigns it.
     */
    public String nationality;

    @BindString(R.string.idnumber)
    public String idNumber;
    /**
     * "Empty" when the activity starts without extras, otherwise the ReApply extra. register() and
     * submitRegistration() create a user when it contains "Empty" and otherwise update "users/"
     * followed by this value.
     */
    public String reApply = "";
    /**
     * Holds two formats at different times. sendOTP stores the national part, for example
     * "791234567", which checkOTP's AGConnect branch sends. register() later overwrites it with
     * the international form, for example "962791234567", which the request bodies send as
     * "msisdn".
     */
    public String phoneNumber;


    /**
     * Each upload dialog gets a "code" string equal to a request code that onActivityResult
     * handles. Here it is 900 for the ID front; the others are 901 for the back, 902 for no-kills,
     * 903 and 201 for the personal photos and 200 for the passport. Keep both sides in step when
     * changing one.
     */
    @OnClick
    public void frontID() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        UploadImageDialog fragment = new UploadImageDialog();

        Bundle args = new Bundle();
        args.putString("code", "900");
        args.putString("terms", terms_terms);


        fragment.setArguments(args);
        fragment.show(ft, "dialog");

    }

    /**
     * Same pattern as frontID with code 901. Its result fills backImage and sets backUploaded.
     */
    @OnClick
    public void backID() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        BackIDialog fragment = new BackIDialog();

        Bundle args = new Bundle();
        args.putString("code", "901");
        args.putString("terms", terms_terms);


        fragment.setArguments(args);
        fragment.show(ft, "dialog");

    }

    /**
     * Code 201 is the foreign path's personal photo. Its result fills personalPhoto, the same
     * field that 903 fills, and shows it in imgForignPic.
     */
    @OnClick
    public void ForeignersPic() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        PersonalPhotoDialog fragment = new PersonalPhotoDialog();

        Bundle args = new Bundle();
        args.putString("code", "201");

        fragment.setArguments(args);
        fragment.show(ft, "dialog");

    }

    /**
     * Code 903 fills personalPhoto for the ID path and shows it in imgProfile. Like the foreign
     * photo dialog, it gets no terms text.
     */
    @OnClick
    public void userPic() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        PersonalPhotoDialog fragment = new PersonalPhotoDialog();

        Bundle args = new Bundle();
        args.putString("code", "903");

        fragment.setArguments(args);
        fragment.show(ft, "dialog");

    }

    /**
     * NoKills and paperNoKills open the same dialog with the same code 902. Either one leads to
     * the one 902 result, which fills noKillsImage and both no-kills previews.
     */
    @OnClick
    public void NoKills() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        NoKillsDialog fragment = new NoKillsDialog();

        Bundle args = new Bundle();
        args.putString("code", "902");

        fragment.setArguments(args);
        fragment.show(ft, "dialog");

    }

    @OnClick
    public void paperNoKills() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        NoKillsDialog fragment = new NoKillsDialog();

        Bundle args = new Bundle();
        args.putString("code", "902");

        fragment.setArguments(args);
        fragment.show(ft, "dialog");

    }

    /**
     * Shows the current noKillsImage, exactly as viewNoK does, through
     * ViewImageDialog.newInstance.
     */
    @OnClick
    public void ViewForignNoKill() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ViewImageDialog fragment = ViewImageDialog.newInstance(noKillsImage);
        fragment.show(ft, "dialog");

    }

    /**
     * Shows frontImage. After a 200 upload, that field holds the passport rather than the ID
     * front.
     */
    @OnClick
    public void viewFirst() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ViewImageDialog fragment = ViewImageDialog.newInstance(frontImage);
        fragment.show(ft, "dialog");

    }

    @OnClick
    public void editFront() {

    }

    @OnClick
    public void noKillsEdit() {

    }

    @OnClick
    public void editBack() {

    }

    @OnClick
    public void editPersonalPicture() {

    }

    /**
     * Shows backImage, which only the 901 result writes.
     */
    @OnClick
    public void viewBack() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ViewImageDialog fragment = ViewImageDialog.newInstance(backImage);
        fragment.show(ft, "dialog");

    }

    @OnClick
    public void noKillsFEdit() {

    }

    @OnClick
    public void viewNoK() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ViewImageDialog fragment = ViewImageDialog.newInstance(noKillsImage);
        fragment.show(ft, "dialog");

    }

    /**
     * viewForign and viewProfile both show personalPhoto, which holds whichever of the 903 or 201
     * uploads succeeded last.
     */
    @OnClick
    public void viewForign() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ViewImageDialog fragment = ViewImageDialog.newInstance(personalPhoto);
        fragment.show(ft, "dialog");

    }

    /**
     * Reads frontImage because the 200 result stores the passport URL there.
     */
    @OnClick
    public void viewPassport() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ViewImageDialog fragment = ViewImageDialog.newInstance(frontImage);
        fragment.show(ft, "dialog");

    }

    @OnClick
    public void editForign() {

    }

    @OnClick
    public void editPassport() {

    }

    @OnClick
    public void viewProfile() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ViewImageDialog fragment = ViewImageDialog.newInstance(personalPhoto);
        fragment.show(ft, "dialog");

    }

    /**
     * Code 200 sends the result to the passport branch of onActivityResult, which sets
     * passportUploaded.
     */
    @OnClick
    public void passport() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        VisaDialog fragment = new VisaDialog();

        Bundle args = new Bundle();
        args.putString("code", "200");
        args.putString("terms", terms_terms);

        fragment.setArguments(args);
        fragment.show(ft, "dialog");

    }


    /**
     * terms and termss both open TermsActivity and leave this activity on the back stack, so the
     * form keeps its input.
     */
    @OnClick
    public void terms() {
        Intent intent = new Intent(RegisterUsalseActivity.this, TermsActivity.class);
        startActivity(intent);
    }

    @OnClick
    public void termss() {
        Intent intent = new Intent(RegisterUsalseActivity.this, TermsActivity.class);
        startActivity(intent);
    }

    /*First Screen*/

    @OnClick
    public void next() {
        // Gate for leaving the first screen. First name, last name and email need at least 2
        // characters each, the phone needs at least 8, and currentStep must not be 0. For example,
        // a first name "A" or a phone "0791234" (7 characters) shows the fill-all-fields warning
        // and nothing advances.
        if (etFirstname.getText().length() < 2 || etLastname.getText().length() < 2 || etEmail.getText().length() < 2 || etphoneNumber.getText().length() < 8 || currentStep == 0) {

            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 3);
            sweetAlertDialog.setTitleText(fillAllfields);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
            Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
            Button btn2 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
            TextView text = (TextView) sweetAlertDialog.findViewById(R.id.title_text);
            TextView text1 = (TextView) sweetAlertDialog.findViewById(R.id.content_text);
            // TypefaceHelper applies the Cairo font to the title and content views and returns the
            // typeface, which is then reused for both buttons. The other dialogs in this class
            // follow the same pattern.
            Typeface typeface = app.poi.TypefaceHelper.applyFont(this, "fonts/Cairo-Regular.ttf", text, text1);
            btn.setTypeface(typeface);
            btn2.setTypeface(typeface);
        } else {

            // Checked only after the fields pass. While phoneVerified is false, neither path
            // advances, whatever currentStep holds.
            if (!phoneVerified) {


                /*The phone number has to be verified first*/
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 3);
                sweetAlertDialog.setTitleText(verfiyYourotp);
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
                Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                Button btn2 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                TextView text = (TextView) sweetAlertDialog.findViewById(R.id.title_text);
                TextView text1 = (TextView) sweetAlertDialog.findViewById(R.id.content_text);
                Typeface typeface = app.poi.TypefaceHelper.applyFont(this, "fonts/Cairo-Regular.ttf", text, text1);
                btn.setTypeface(typeface);
                btn2.setTypeface(typeface);
                return;
            } else if (currentStep == 1) {
                // Swaps the first-field group for the ID section and marks step one done and step
                // two current. linearTerms then replaces linearNext, so next() cannot be pressed
                // again from this screen.
                linearIDS.setVisibility(View.VISIBLE);
                linearFirstfields.setVisibility(View.GONE);
                imgSecondstep.setImageResource(R.drawable.ic_two_selected);
                imgFirststep.setImageResource(R.drawable.ic_step_done);
                linearTerms.setVisibility(View.VISIBLE);
                linearNext.setVisibility(View.GONE);

            } else if (currentStep == 2) {
                // On the foreign path a foreign nationality is required, and index 0 returns
                // early. This warning dialog skips the font styling that the other warnings get.
                if (foreignNationalityIndex == 0) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 3);
                    sweetAlertDialog.setTitleText(chooseForeignersnationality);
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.show();
                    return;

                } else {
                    // Same screen swap as the ID path, but it reveals linearForeigners instead of
                    // linearIDS.
                    linearForeigners.setVisibility(View.VISIBLE);
                    linearFirstfields.setVisibility(View.GONE);

                    imgSecondstep.setImageResource(R.drawable.ic_two_selected);
                    imgFirststep.setImageResource(R.drawable.ic_step_done);
                    linearNext.setVisibility(View.GONE);
                    linearTerms.setVisibility(View.VISIBLE);
                }


            }

        }
    }

    /**
     * Final submit. It checks that the documents for the current path are uploaded, shows the
     * shared loader and sends the request. The loader is closed later by whichever response
     * callback runs. Only currentStep 1 and 2 lead anywhere.
     */
    @OnClick
    public void register() {


        if (currentStep == 1) {
            // The ID path needs the front, back and personal photo. The no-kills image is sent
            // when present, but it has no flag, so it is not required.
            if (frontUploaded && backUploaded && personalPhotoUploaded) {

                AlertDialog.Builder loaderDialog = new AlertDialog.Builder(this);
                LayoutInflater inflater = this.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
                // The dialog and its indicator go into static AppHelper fields. The response
                // callbacks and the upload callbacks in onActivityResult close the loader through
                // those same fields.
                AppHelper.loadingIndicator= dialogView.findViewById(R.id.avi);

                loaderDialog.setView(dialogView);
                AppHelper.loadingDialog = loaderDialog.create();
                AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(
                        R.color.transparent);
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();
                AppHelper.loadingIndicator.show();

                // Converts the entered number to the international form sent as "msisdn".
                // "0791234567" becomes "962791234567" by replacing the first "07" with "9627", and
                // "791234567" reaches the same result through the next branch. Input already
                // starting with "962" is kept.
                if (etphoneNumber.getText().toString().startsWith("07")) {
                    phoneNumber = etphoneNumber.getText().toString().replaceFirst("07", "9627");

                    submitRegistration();
                } else if (etphoneNumber.getText().toString().startsWith("7")) {
                    phoneNumber =etphoneNumber.getText().toString().replaceFirst("7", "9627");

                    submitRegistration();
                } else if (etphoneNumber.getText().toString().startsWith("962")) {
                    phoneNumber =etphoneNumber.getText().toString();

                    submitRegistration();
                }
            } else {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 1);
                sweetAlertDialog.setTitleText(getResources().getString(R.string.please_upload_all_docs));
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
                Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                Button btn2 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);

                TextView text = (TextView) sweetAlertDialog.findViewById(R.id.title_text);
                TextView text1 = (TextView) sweetAlertDialog.findViewById(R.id.content_text);
                Typeface typeface = app.poi.TypefaceHelper.applyFont(this, "fonts/Cairo-Regular.ttf", text, text1);
                btn.setTypeface(typeface);
                btn2.setTypeface(typeface);
            }
        } else if (currentStep == 2) {
            // The foreign path needs the passport (code 200) and a personal photo.
            // personalPhotoUploaded is shared with the ID path, so a 903 upload also satisfies it.
            if (passportUploaded && personalPhotoUploaded) {

                /*Foreigners*/
                AlertDialog.Builder loaderDialog = new AlertDialog.Builder(this);
                LayoutInflater inflater = this.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
                AppHelper.loadingIndicator= dialogView.findViewById(R.id.avi);

                loaderDialog.setView(dialogView);
                AppHelper.loadingDialog = loaderDialog.create();
                AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(
                       R.color.transparent);
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();
                AppHelper.loadingIndicator.show();


                // Same conversion as the ID path, except that the final else sends any other input
                // unchanged.
                if (etphoneNumber.getText().toString().startsWith("07")) {
                    this.phoneNumber = etphoneNumber.getText().toString().replaceFirst("07", "9627");
                } else if (etphoneNumber.getText().toString().startsWith("7")) {
                    this.phoneNumber = etphoneNumber.getText().toString().replaceFirst("7", "9627");
                } else {
                    this.phoneNumber = etphoneNumber.getText().toString();
                }



                // contains is used, so "Empty" itself and any value containing it select a create
                // on "users". Any other reApply is treated as an existing user's id for an update.
                if (reApply.contains("Empty")) {
                    HttpClient request = new HttpClient();
                    String firstName = "" + etFirstname.getText().toString();
                    String lastName = "" + etLastname.getText().toString();
                    String email = "" + etEmail.getText().toString();
                    String msisdn = "" + phoneNumber;
                    String passportId = "" + etIDNumber.getText().toString();
                    String profileFe = "" + personalPhoto;
                    String passportFe = "" + frontImage;
                    String non_condemnationF = "" + noKillsImage + "";
                    String foreignNationality = this.nationality;
                    // A null fcmToken is sent as an empty fcm value.
                    String fcm = fcmToken == null ? "" : fcmToken;
                    // RegisterResponseHandler receives this activity and is wrapped, together with
                    // the separate request instance, by PassportCreateResponseHandler, which is
                    // passed to create.
                    RegisterResponseHandler crc = new RegisterResponseHandler(this);

                    HashMap hash = new HashMap();
                    hash.put("firstname", firstName);
                    hash.put("lastname", lastName);
                    hash.put("email", email);
                    hash.put("msisdn", msisdn);
                    hash.put("fcm", fcm);
                    // app_id "1" and is_jordanian "2" go with this foreign-path payload.
                    // submitRegistration sends is_jordanian "1" for the ID path.
                    hash.put("app_id", "1");
                    hash.put("is_jordanian", "2");
                    hash.put("nationality", foreignNationality);
                    hash.put("passport_id", passportId);
                    hash.put("passport", passportFe);
                    hash.put("personal_photo", profileFe);
                    hash.put("non_condemnation", non_condemnationF);

                    // A fresh HttpClient performs the call. The request instance built above
                    // reaches the response handler, not the call itself.
                    new HttpClient().create("users", hash, new PassportCreateResponseHandler(request, crc));
                } else {
                    // Update branch: same fields as the create branch, with
                    // RegisterResponseHandlerAlt and PassportUpdateResponseHandler in place of the
                    // create pair.
                    HttpClient request = new HttpClient();
                    String reApply2 = "" + reApply;
                    String firstName = "" + etFirstname.getText().toString();
                    String lastName = "" + etLastname.getText().toString();
                    String email = "" + etEmail.getText().toString();
                    String msisdn = "" + phoneNumber;
                    String passportId = "" + etIDNumber.getText().toString();
                    String profileFe = "" + personalPhoto;
                    String passportFe = "" + frontImage;
                    String non_condemnationF = "" + noKillsImage + "";
                    String nationality_2 = "" + nationality + "";
                    String fcm = fcmToken == null ? "" : fcmToken;
                    RegisterResponseHandlerAlt crc = new RegisterResponseHandlerAlt(this);

                    // The update target is the users path followed by the reApply id. For example,
                    // reApply "42" gives "users/42".
                    String id = "users" + "/" + reApply2;

                    HashMap hash = new HashMap();
                    hash.put("firstname", firstName);
                    hash.put("lastname", lastName);
                    hash.put("email", email);
                    hash.put("msisdn", msisdn);
                    hash.put("fcm", fcm);
                    hash.put("app_id", "1");
                    hash.put("is_jordanian", "2");
                    hash.put("nationality", nationality_2);
                    hash.put("passport_id", passportId);
                    hash.put("passport", passportFe);
                    hash.put("personal_photo", profileFe);
                    hash.put("non_condemnation", non_condemnationF);

                    new HttpClient().update(id, hash, new PassportUpdateResponseHandler(request, crc));
                }

            } else {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 1);
                sweetAlertDialog.setTitleText(getResources().getString(R.string.please_upload_all_docs));
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
                Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                Button btn2 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                TextView text = (TextView) sweetAlertDialog.findViewById(R.id.title_text);
                TextView text1 = (TextView) sweetAlertDialog.findViewById(R.id.content_text);
                Typeface typeface = app.poi.TypefaceHelper.applyFont(this, "fonts/Cairo-Regular.ttf", text, text1);
                btn.setTypeface(typeface);
                btn2.setTypeface(typeface);
            }
        }


    }

    /**
     * Sends the ID-path registration after register() has shown the loader and set phoneNumber to
     * its international form. It creates on "users" when reApply contains "Empty" and otherwise
     * updates "users/<reApply>". The two branches differ in payload fields and in what success
     * shows.
     */
    public void submitRegistration() {
        if (reApply.contains("Empty")) {
            HttpClient request = new HttpClient();
            String firstName = "" + etFirstname.getText().toString();
            String lastName = "" + etLastname.getText().toString();
            String email = "" + etEmail.getText().toString();
            String nationalityID = "" + etIDNumber.getText().toString();
            String profileFe = "" + personalPhoto + "";
            String passportFe = "" + frontImage + "";
            String backFe = "" + backImage;
            String non_condemnationF = "" + noKillsImage;
            String fcm = fcmToken == null ? "" : fcmToken;

            // Both callbacks close the loader first. If the HTTP call succeeds but the ApiResponse
            // body reports failure, nothing more is shown after the loader closes.
            ChatMessageCallback crc = new ChatMessageCallback() {
                @Override
                public void onResponse(Object response, String tag, boolean isSuccessful) {

                    // loadingDialog may already be null here, because several callbacks clear the
                    // same static fields. The catch lets the rest of the callback run anyway.
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {
                    }

                    if (isSuccessful) {
                        if (((ApiResponse) response).isSuccess()) {

                            // PopUpFragment gets this activity wrapped in RegisterActivityRef and
                            // cannot be cancelled, so the user has to leave it through its own
                            // controls.
                            PopUpFragment popUpFragment = new PopUpFragment(new RegisterActivityRef(RegisterUsalseActivity.this));
                            popUpFragment.setCancelable(false);
                            popUpFragment.show(getSupportFragmentManager(), "popUp");

                        }

                    } else {
                        try {

                            // Only the first error entry is shown. If the body isn't an
                            // ErrorModelNew or its list is empty, a generic error is shown.
                            String msg = ErrorModelNew.firstMessage(response, getResources().getString(R.string.error));


                            SweetAlertDialog pDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 3);
                            pDialog.setTitleText(msg);
                            pDialog.setConfirmText(getResources().getString(R.string.ok));
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                }
                            });
                            pDialog.show();

                            TextView text = pDialog.findViewById(R.id.title_text);
                            TextView text1 = pDialog.findViewById(R.id.content_text);
                            // This error dialog loads the Cairo typeface straight from assets
                            // instead of through TypefaceHelper, then applies it to both text
                            // views and both buttons.
                            Typeface typeface = Typeface.createFromAsset(RegisterUsalseActivity.this.getAssets(), "fonts/Cairo-Regular.ttf");
                            text.setTypeface(typeface);
                            text1.setTypeface(typeface);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            Button btn2 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn.setTypeface(typeface);
                            btn2.setTypeface(typeface);
                        } catch (Exception e) {

                        }

                    }

                }
                @Override
                public void onFailure(String tag) {

                    // onFailure carries only a tag and no body, so a fixed error title is shown
                    // after the loader closes.
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {

                    }
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 1);
                    sweetAlertDialog.setTitleText(RegisterUsalseActivity.this.getResources().getString(R.string.error));
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.show();

                    Button btn = (Button)sweetAlertDialog.findViewById(R.id.confirm_button);
                    Button btn2 = (Button)sweetAlertDialog.findViewById(R.id.cancel_button);
                    TextView text =(TextView)sweetAlertDialog.findViewById(R.id.title_text);
                    TextView text1 =(TextView)sweetAlertDialog.findViewById(R.id.content_text);
                    Typeface typeface = app.poi.TypefaceHelper.applyFont(RegisterUsalseActivity.this, "fonts/Cairo-Regular.ttf", text, text1);
                    btn.setTypeface(typeface);
                    btn2.setTypeface(typeface);
                }
            };

            // Create payload for the ID path: is_jordanian "1", id_number from etIDNumber, both ID
            // sides, the personal photo and the no-kills image.
            HashMap hash = new HashMap();
            // ufa_status and the nationality key are sent only with this create request. The
            // update request below omits both.
            hash.put("ufa_status", "1");
            hash.put("firstname", firstName);
            hash.put("lastname", lastName);

            hash.put("fcm", fcm);
            hash.put("app_id", "1");
            hash.put("email", email);
            // phoneNumber here is the international form register() just built, not the national
            // form that sendOTP stored.
            hash.put("msisdn", phoneNumber);
            hash.put("is_jordanian", "1");
            hash.put("id_number", nationalityID);
            hash.put("personal_photo", profileFe);
            hash.put("identity_front", passportFe);
            hash.put("identity_back", backFe);
            hash.put("non_condemnation", non_condemnationF);
            // The ID path puts an empty nationality in the create request, while the foreign path
            // sends the nationality field.
            hash.put("nationality", "");

            new HttpClient().create("users", hash, new CreateUserResponseHandler(request, crc));
        } else {
            // Update branch. Success shows a dialog whose confirm button dismisses it and opens
            // MainActivity.
            HttpClient request = new HttpClient();
            String reApply2 = "" + reApply;
            String firstName = "" + etFirstname.getText().toString();
            String lastName = "" + etLastname.getText().toString();
            String email = "" + etEmail.getText().toString();
            String msisdn = "" + phoneNumber;
            String nationalityID = "" + etIDNumber.getText().toString();
            String profileFe = "" + personalPhoto + "";
            String passportFe = "" + frontImage + "";
            String backFe = "" + backImage;
            String non_condemnationF = "" + noKillsImage;

            String fcm = fcmToken == null ? "" : fcmToken;
            ChatMessageCallback crc = new ChatMessageCallback() {
                @Override
                public void onResponse(Object response, String tag, boolean isSuccessful) {

                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {
                    }

                    if (isSuccessful) {
                        if (((ApiResponse) response).isSuccess()) {
                            SweetAlertDialog sweetAlertDialog_2 = new SweetAlertDialog(RegisterUsalseActivity.this, 2);
                            sweetAlertDialog_2.setTitleText(RegisterUsalseActivity.this.getResources().getString(R.string.login_succssfully));
                            sweetAlertDialog_2.setConfirmText(RegisterUsalseActivity.this.getResources().getString(R.string.ok));
                            sweetAlertDialog_2.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    Intent intent = new Intent(RegisterUsalseActivity.this, MainActivity.class);
                                    // CLEAR_TOP drops any activities above an existing
                                    // MainActivity. The following finish() removes this form, so
                                    // Back from MainActivity does not return to it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            sweetAlertDialog_2.show();
                            Button btn = sweetAlertDialog_2.findViewById(R.id.confirm_button);
                            Button btn2 = sweetAlertDialog_2.findViewById(R.id.cancel_button);
                            Typeface typeface = app.poi.TypefaceHelper.applyFont(RegisterUsalseActivity.this, "fonts/Cairo-Regular.ttf", sweetAlertDialog_2.findViewById(R.id.title_text), sweetAlertDialog_2.findViewById(R.id.content_text));
                            btn.setTypeface(typeface);
                            btn2.setTypeface(typeface);
                        }

                    } else {
                        try {

                            String msg = ErrorModelNew.firstMessage(response, getResources().getString(R.string.error));
                            SweetAlertDialog pDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 3);
                            pDialog.setTitleText(msg);
                            pDialog.setConfirmText(getResources().getString(R.string.ok));
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                }
                            });
                            pDialog.show();

                            TextView text = pDialog.findViewById(R.id.title_text);
                            TextView text1 = pDialog.findViewById(R.id.content_text);
                            Typeface typeface = Typeface.createFromAsset(RegisterUsalseActivity.this.getAssets(), "fonts/Cairo-Regular.ttf");
                            text.setTypeface(typeface);
                            text1.setTypeface(typeface);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            Button btn2 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn.setTypeface(typeface);
                            btn2.setTypeface(typeface);
                        } catch (Exception e) {

                        }

                    }

                }
                @Override
                public void onFailure(String tag) {
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {

                    }
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 1);
                    sweetAlertDialog.setTitleText(RegisterUsalseActivity.this.getResources().getString(R.string.error));
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.show();

                    Button btn = (Button)sweetAlertDialog.findViewById(R.id.confirm_button);
                    Button btn2 = (Button)sweetAlertDialog.findViewById(R.id.cancel_button);
                    TextView text =(TextView)sweetAlertDialog.findViewById(R.id.title_text);
                    TextView text1 =(TextView)sweetAlertDialog.findViewById(R.id.content_text);
                    Typeface typeface = app.poi.TypefaceHelper.applyFont(RegisterUsalseActivity.this, "fonts/Cairo-Regular.ttf", text, text1);
                    btn.setTypeface(typeface);
                    btn2.setTypeface(typeface);
                }
            };


            String id = "users" + "/" + reApply2;

            HashMap hash = new HashMap();
            hash.put("firstname", firstName);
            hash.put("lastname", lastName);

            hash.put("email", email);
            hash.put("fcm", fcm);
            hash.put("app_id", "1");

            hash.put("msisdn", msisdn);
            hash.put("is_jordanian", "1");
            hash.put("id_number", nationalityID);
            hash.put("personal_photo", profileFe);
            hash.put("identity_front", passportFe);
            hash.put("identity_back", backFe);
            hash.put("non_condemnation", non_condemnationF);

            // UpdateUserResponseHandler receives both the request instance and the anonymous
            // callback defined above.
            new HttpClient().update(id, hash, new UpdateUserResponseHandler(request, crc));
        }
    }


    /**
     * Starts false, and no method in this class sets it. next() will not advance while it stays
     * false.
     */
    public boolean phoneVerified = false;

    /**
     * Starts phone verification for the entered number. Firebase is used when Google Play services
     * report success and AGConnect otherwise. Both paths reduce the number to its national part
     * and store it in phoneNumber before the request goes out.
     */
    @OnClick
    public void sendOTP() {


        // Input of 5 characters or fewer is rejected before any provider is contacted.
        if (etphoneNumber.getText().length() <= 5) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 1);
            sweetAlertDialog.setTitleText(this.pleaseInsertphone);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
            Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
            Button btn2 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
            TextView text = (TextView) sweetAlertDialog.findViewById(R.id.title_text);
            TextView text1 = (TextView) sweetAlertDialog.findViewById(R.id.content_text);
            Typeface typeface = app.poi.TypefaceHelper.applyFont(this, "fonts/Cairo-Regular.ttf", text, text1);
            btn.setTypeface(typeface);
            btn2.setTypeface(typeface);
            return;
        }
        // 0 is ConnectionResult.SUCCESS, so any other Play services state takes the AGConnect
        // branch. checkOTP repeats the same test, so both steps use one provider as long as the
        // device state does not change between them.
        final boolean isGmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;


        if (isGmsAvailable) {
            // Only the Firebase branch shows the loader. The AGConnect branch below sends its
            // request without one.
            AlertDialog.Builder loaderDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
            AppHelper.loadingIndicator= dialogView.findViewById(R.id.avi);
            loaderDialog.setView(dialogView);
            AppHelper.loadingDialog = loaderDialog.create();
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(
                    R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            AppHelper.loadingIndicator.show();

            if (!(etphoneNumber.getText().length() > 0)) {
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception e) {

                }
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 1);
                sweetAlertDialog.setTitleText(getResources().getString(R.string.please_type_number));
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
                Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                Button btn2 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);

                TextView text = (TextView) sweetAlertDialog.findViewById(R.id.title_text);
                TextView text1 = (TextView) sweetAlertDialog.findViewById(R.id.content_text);
                Typeface typeface = app.poi.TypefaceHelper.applyFont(this, "fonts/Cairo-Regular.ttf", text, text1);
                btn.setTypeface(typeface);
                btn2.setTypeface(typeface);
                return;
            }

            String phone = etphoneNumber.getText().toString();

            // Strips a leading "962" and then a leading "0". "0791234567" becomes "791234567",
            // "962791234567" becomes "791234567", and "791234567" is kept as it is.
            if (phone.startsWith("962")) {
                phone = phone.replaceFirst("962", "");
            }

            if (phone.startsWith("0")) {
                phone = phone.replaceFirst("0", "");
            }

            phoneNumber = phone;


            // Stored in the phoneCallbacks field and also passed to the options below, so the
            // field and the verification request use the same callbacks object, which receives
            // this activity.
            phoneCallbacks = new PhoneVerificationCallbacks(this);

            // Builds the verification options (120 s auto-retrieval timeout) and starts phone verification
            FirebaseAuth auth = FirebaseAuth.getInstance(FirebaseApp.getInstance());
            String fullNumber = "+962" + phoneNumber;
            TimeUnit unit = TimeUnit.SECONDS;
            com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = phoneCallbacks;
            Objects.requireNonNull(auth, "null reference");
            // Converting 120 from SECONDS to SECONDS leaves 120, which is the value given to
            // setTimeout.
            Long timeout = unit.convert(120L, unit);
            Preconditions.checkNotNull(timeout, "You must specify an auto-retrieval timeout; please call #setTimeout()");
            Preconditions.checkNotNull(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
            Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
            // Only 0 to 120 seconds pass. Raising the constant above 120 throws
            // IllegalArgumentException before verification starts.
            if (timeout < 0L || timeout > 120L) {
                throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
            }
            Preconditions.checkNotEmpty(fullNumber,
                    "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
            // The options bind this activity, the stored callbacks and the number with "+962" in
            // front, so "791234567" is sent as "+962791234567".
            com.google.firebase.auth.PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(auth).setPhoneNumber(fullNumber).setTimeout(timeout, unit).setActivity(this).setCallbacks(callbacks).build());

        } else {

            // AGConnect settings request a register-or-login code with a send interval of 30 and
            // an English locale.
            VerifyCodeSettings settings = new VerifyCodeSettings.Builder()
                    .action(VerifyCodeSettings.ACTION_REGISTER_LOGIN)
                    .sendInterval(30)
                    .locale(Locale.ENGLISH)
                    .build();

            if (!(etphoneNumber.getText().length() > 0)) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 1);
                sweetAlertDialog.setTitleText(getResources().getString(R.string.please_type_number));
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
                Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                Button btn2 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                TextView text = (TextView) sweetAlertDialog.findViewById(R.id.title_text);
                TextView text1 = (TextView) sweetAlertDialog.findViewById(R.id.content_text);
                Typeface typeface = app.poi.TypefaceHelper.applyFont(this, "fonts/Cairo-Regular.ttf", text, text1);
                btn.setTypeface(typeface);
                btn2.setTypeface(typeface);
                return;
            }

            String phone = etphoneNumber.getText().toString();

            if (phone.startsWith("962")) {
                phone = phone.replaceFirst("962", "");
            }

            if (phone.startsWith("0")) {
                phone = phone.replaceFirst("0", "");
            }

            phoneNumber = phone;


            // The country code and the national number go in separately. VerifyCodeSuccessListener
            // and PhoneSignUpFailureListener both receive this activity and run on the UI thread.
            com.huawei.hmf.tasks.Task<VerifyCodeResult> task = PhoneAuthProvider.requestVerifyCode("+962", phone, settings);
            task.addOnSuccessListener(TaskExecutors.uiThread(), new VerifyCodeSuccessListener(this));
            task.addOnFailureListener(TaskExecutors.uiThread(), new PhoneSignUpFailureListener(this));
        }


    }

    /**
     * Set by sendOTP's Firebase branch before verification starts.
     */
    public com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks phoneCallbacks;
    /**
     * No method in this class assigns it. checkOTP's Firebase branch closes the loader and stops
     * while it is null.
     */
    public String verificationId;

    /**
     * Checks the entered code against the provider chosen by the same Play services test as
     * sendOTP. The loader is shown first. Every exit below hides it except the Firebase sign-in,
     * whose outcome goes to OtpSignInCompleteListener.
     */
    @OnClick
    public void checkOTP() {

        AlertDialog.Builder loaderDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
        AppHelper.loadingIndicator= dialogView.findViewById(R.id.avi);

        loaderDialog.setView(dialogView);
        AppHelper.loadingDialog = loaderDialog.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(
                R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();
        // The code must be longer than 4 according to FormHelper.textLength. For example, "12345"
        // goes on, while "1234" shows pleaseInsertcode and closes the loader.
        if (app.poi.FormHelper.textLength(oTpCode) > 4) {

            final boolean isGmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;

            if (isGmsAvailable) {
                String code = oTpCode.getText().toString();
                if (verificationId == null) {
                    AppHelper.hideLoader();
                    return;
                }
                // The credential is built from the stored verificationId and the typed code.
                // Passing this activity to addOnCompleteListener ties the listener to the
                // activity's lifecycle.
                PhoneAuthCredential credential = com.google.firebase.auth.PhoneAuthProvider.getCredential(verificationId, code);
                firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener(this, new OtpSignInCompleteListener(this));
            } else {
                // The AGConnect branch closes the loader before the request, so no loader is
                // visible while createUser runs.
                final String code = oTpCode.getText().toString();

                // The > 4 check above means this is true whenever this branch is reached with the
                // same text.
                if (code.length() > 0) {
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {

                    }
                    try {
                    // Uses country code "00962" and the national number that sendOTP stored, so
                    // sendOTP must have run first in this activity. For example, after
                    // "0791234567" was entered there, the user is built for "791234567" with the
                    // typed code.
                    PhoneUser user = new PhoneUser.Builder()
                            .setCountryCode("00962")
                            .setPhoneNumber("" + phoneNumber)
                            .setVerifyCode("" + code)
                            .build();

                    // createUser takes the number and the typed code together. Success and failure
                    // go to SignInSuccessListener and RegistrationFailureListener, both
                    // constructed with this activity.
                    com.huawei.hmf.tasks.Task<SignInResult> signIn = AGConnectAuth.getInstance().createUser(user);
                    signIn.addOnSuccessListener(new SignInSuccessListener(this));
                    signIn.addOnFailureListener(new RegistrationFailureListener(this));
                } catch (Exception e) {
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception el) {

                        }
                    }

                } else {
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {

                    }
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 1);
                    // This message is a literal, while the other messages come from string
                    // resources.
                    sweetAlertDialog.setTitleText("عذراً يرجى إدخال رمز صحيح");
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.show();
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    Button btn2 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    TextView text = (TextView) sweetAlertDialog.findViewById(R.id.title_text);
                    TextView text1 = (TextView) sweetAlertDialog.findViewById(R.id.content_text);
                    Typeface typeface = app.poi.TypefaceHelper.applyFont(this, "fonts/Cairo-Regular.ttf", text, text1);
                    btn.setTypeface(typeface);
                    btn2.setTypeface(typeface);
                }

            }


        } else {
            // Short code: the warning is shown first, then the loader is closed.
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 1);
            sweetAlertDialog.setTitleText(this.pleaseInsertcode);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
            Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
            Button btn2 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
            TextView text = (TextView) sweetAlertDialog.findViewById(R.id.title_text);
            TextView text1 = (TextView) sweetAlertDialog.findViewById(R.id.content_text);

            Typeface typeface = app.poi.TypefaceHelper.applyFont(this, "fonts/Cairo-Regular.ttf", text, text1);
            btn.setTypeface(typeface);
            btn2.setTypeface(typeface);
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Set only by successful uploads in onActivityResult and read by register(). Nothing resets
     * them, so a later failed re-upload keeps an earlier success in place.
     */
    public boolean frontUploaded = false;
    public boolean backUploaded = false;
    public boolean personalPhotoUploaded = false;
    public boolean passportUploaded = false;

    /**
     * One indicator per pager page, created in onCreate and added to sliderDots.
     */
    public ImageView[] dots;
    /**
     * Assigned in onCreate and used by checkOTP's Firebase branch. sendOTP gets its own instance
     * from the default FirebaseApp.
     */
    public FirebaseAuth firebaseAuth;
    /**
     * Replaced with a new empty list at the start of each onActivityResult, so it holds at most
     * the front image from the latest result. The 4 is only its starting capacity.
     */
    public ArrayList<String> imageList = new ArrayList<>(4);


    /**
     * Opens the dialer with a fixed number without placing the call. Each step has its own try,
     * and failures are only printed.
     */
    @OnClick
    public void callMirefen() {
        Intent callIntent;
        try {
            callIntent = new Intent(Intent.ACTION_DIAL);
        } catch (Exception ex) {
            ex.printStackTrace();
            callIntent = null;
        }
        try {
            callIntent.setData(Uri.parse("tel:0700000000"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // closeDrawer and startActivity share one try, so an exception from closeDrawer also skips
        // opening the dialer.
        try {
            MainActivity.closeDrawer();
            startActivity(callIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Binds views, sets fonts and coloured headers, and builds the pager dots. It also reads the
     * FCM token, prepares the permission dialog, fills both spinners and reads the ReApply extra,
     * then asks for permissions. ButterKnife.bind has to follow setContentView, because later
     * lines read bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_usalse);
        ButterKnife.bind(this, getWindow().getDecorView());


        etFirstname.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Cairo-Regular.ttf"));
        etLastname.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Cairo-Regular.ttf"));
        etEmail.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Cairo-Regular.ttf"));
        oTpCode.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Cairo-Regular.ttf"));
        etIDNumber.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Cairo-Regular.ttf"));
        etphoneNumber.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Cairo-Regular.ttf"));

        pagerAdapter = new OnboardingPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);


        // whyTrooper is why_trooper, then " ?", then usales. With a 4-character why_trooper,
        // positions 4 and 5 hold " ?" and usales starts at 6, so the colour range given is 6 to 7.
        String whyTrooper = this.getResources().getString(R.string.why_trooper) + " ?" + this.getResources().getString(R.string.usales);
        int end = (this.getResources().getString(R.string.why_trooper) + 1).length() + 1;
        AppHelper.setColoredText(whyTrooper, (this.getResources().getString(R.string.why_trooper)).length() + 2, (this.getResources().getString(R.string.why_trooper)).length() + 3, "#E0E622", troperHeader, true);


        String jointrooperString = this.getResources().getString(R.string.join_team) + " " + this.getResources().getString(R.string.usales);
        int startjoin = (this.getResources().getString(R.string.join_team)).length() + 1;
        // The range is usales, from join_team's length plus 1 to the end.
        AppHelper.setColoredText(jointrooperString, startjoin, jointrooperString.length(), "#FFFFFFFF", joinTroper, true);

        // One dot per pager title. The titles array must not be empty, because dots[0] is marked
        // active below.
        pageCount = this.pagerAdapter.titles.length;
        dots = new ImageView[pageCount];

        for (int i = 0; i < pageCount; i++) {

            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_unactive_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 8-pixel side gaps do not scale with screen density.
            params.setMargins(8, 0, 8, 0);

            sliderDots.addView(dots[i], params);

        }

        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_active_dot));

        // ViewPagerDotsListener receives this activity, whose public dots and pageCount fields
        // hold the indicator state.
        final ViewPagerDotsListener viewPagerDotsListener = new ViewPagerDotsListener(this);

        viewPager.addOnPageChangeListener(viewPagerDotsListener);


        firebaseAuth = FirebaseAuth.getInstance();


        // If no token is available, fcmToken stays null, and the request bodies send an empty fcm value.
        if (FirebaseInstanceId.getInstance().getToken() != null) {
            fcmToken = FirebaseInstanceId.getInstance().getToken();
        }
        // A single dialog instance, reused for every permission result that needs it.
        permissionDialog = new SweetAlertDialog(RegisterUsalseActivity.this, 3);
        permissionDialog.setTitleText(getResources().getString(R.string.permission_denied));
        permissionDialog.setConfirmText(getResources().getString(R.string.ok));
        // The cancel button is hidden only when getButton returns one, so a missing button does
        // not fail here.
        Button cancelButton = permissionDialog.getButton(SweetAlertDialog.BUTTON_CANCEL);
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
        // Three entries in this order: the prompt, then jordanian, then notJordanian.
        ArrayList<String> nationalityList = new ArrayList<>();
        nationalityList.add(this.Choosenationality);
        nationalityList.add(jordanian);
        nationalityList.add(notJordanian);

        // Nine fixed entries. Index 0 is the first literal in this list.
        ArrayList<String> foreignNationalities = new ArrayList<>();
        foreignNationalities.add("البلد");
        foreignNationalities.add("فلسطيني");
        foreignNationalities.add("ابناء غزة");
        foreignNationalities.add("سوري");
        foreignNationalities.add("ليبي");
        foreignNationalities.add("عراقي");
        foreignNationalities.add("مصري");
        foreignNationalities.add("يمني");
        foreignNationalities.add("اخرى");


        // Starts dimmed at 0.4 alpha and disabled. RegisterButtonCheckListener, attached to
        // chkTerms below, receives this activity.
        bnRegister.setAlpha(0.4f);
        bnRegister.setEnabled(false);


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_white_item, nationalityList);

        chooseNationality.setAdapter(dataAdapter);

        chooseNationality.setOnItemSelectedListener(new NationalitySpinnerListener(this));

        chkTerms.setOnCheckedChangeListener(new RegisterButtonCheckListener(this));


        // No extras means a new user, marked by "Empty". Otherwise reApply takes the ReApply
        // extra, which register() and submitRegistration() read with contains, so any extras
        // bundle must carry a non-null ReApply.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            reApply = "Empty";

        } else {
            reApply = bundle.getString("ReApply");


        }

        ArrayAdapter<String> foreignDataAdapter = new ArrayAdapter<>(this, R.layout.spinner_white_item, foreignNationalities);

        chooseForeignNationality.setAdapter(foreignDataAdapter);

        this.chooseForeignNationality.setOnItemSelectedListener(new ForeignNationalitySelectedListener(this));
        this.trackOrderBtn.setOnClickListener(new TrackOrderClickListener(this));
        // Called last, so permissionDialog and the views already exist when results arrive.
        requestPermissions();


    }

    /**
     * When read access is missing, it requests read, write and camera together under code 101. It
     * then separately requests write under code 1 when write is missing. Only code 101 gets custom
     * handling in onRequestPermissionsResult.
     */
    public final void requestPermissions() {


        /*Checks for Storage*/
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)

            ActivityCompat.requestPermissions(
                    this,

                    new String[]{

                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,

                    },

                    101);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
    }

    /**
     * For code 101, each permission is judged by its current state rather than by grantResults.
     * Other codes, including 1, go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        switch (requestCode) {
            case 101:

                // The dialog's confirm listener is replaced for each denied permission. With
                // several denials, the action set for the last one is the one the confirm button
                // runs.
                for (String permission : permissions) {

                    // A rationale is available, so the permission can be asked again, and
                    // confirming retries the request.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(RegisterUsalseActivity.this, permission)) {

                        Log.e("denied", permission);

                        permissionDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                permissionDialog.dismiss();
                                sweetAlertDialog.dismiss();
                                // Retrying re-runs both checks in requestPermissions, which
                                // request again whatever is still missing.
                                requestPermissions();
                            }
                        });
                        permissionDialog.show();
                        Button btn = permissionDialog.findViewById(R.id.confirm_button);
                        Button btn2 = permissionDialog.findViewById(R.id.cancel_button);
                        Typeface typeface = app.poi.TypefaceHelper.applyFont(this, "fonts/Cairo-Regular.ttf", permissionDialog.findViewById(R.id.title_text), permissionDialog.findViewById(R.id.content_text));
                        btn.setTypeface(typeface);
                        btn2.setTypeface(typeface);

                    } else {

                        // Granted permissions close any dialog already shown for an earlier one in
                        // this loop.
                        if (ContextCompat.checkSelfPermission(RegisterUsalseActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {

                            if (permissionDialog.isShowing()) {
                                permissionDialog.dismissWithAnimation();
                            }

                            Log.e("allowed", permission);

                        } else {

                            // Not granted and no rationale is logged as never-ask-again.
                            // Confirming opens this app's system settings page, where the
                            // permission can be changed by hand.
                            Log.e("set to never ask again", permission);
                            permissionDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    permissionDialog.dismiss();
                                    sweetAlertDialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            });
                            permissionDialog.show();
                            Button btn = permissionDialog.findViewById(R.id.confirm_button);
                            Button btn2 = permissionDialog.findViewById(R.id.cancel_button);
                            Typeface typeface = app.poi.TypefaceHelper.applyFont(this, "fonts/Cairo-Regular.ttf", permissionDialog.findViewById(R.id.title_text), permissionDialog.findViewById(R.id.content_text));
                            btn.setTypeface(typeface);
                            btn2.setTypeface(typeface);
                        }
                    }
                }
                break;
            // Code 1 from the separate write request and any other code are left to the
            // superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * Handles picked images by request code. For RESULT_OK it uploads the first entry of the
     * IMAGE_RESULTS list through AppHelper.uploadImage. On success it stores the download URL,
     * swaps the upload prompt for a Picasso preview and, for five of the six codes, sets an
     * uploaded flag. A RESULT_OK intent must carry a non-empty IMAGE_RESULTS list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reset before each result, so imageList never keeps entries from earlier results.
        imageList = new ArrayList<>(4);
        super.onActivityResult(requestCode, resultCode, data);
        // Code 900, the ID front: sets frontImage, imgFront and frontUploaded.
        if (resultCode == RESULT_OK && requestCode == 900) {
            Uri uriPdfPath;
            String uri =  data.getStringArrayListExtra("IMAGE_RESULTS").get(0);
            uriPdfPath = Uri.parse(uri);

            new AppHelper().uploadImage(this, uriPdfPath.toString(), "", new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> uploadTask) {


                    // On a failed upload the loader closes, an error shows and the uploaded flag
                    // stays false, so register() keeps refusing.
                    if (uploadTask.isSuccessful()) {
                        Uri downloadUri = uploadTask.getResult();
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        layoutUploadfront.setVisibility(View.GONE);

                        frontLayout.setVisibility(View.VISIBLE);

                        frontImage = downloadUri.toString();
                        // Inserted at index 0 of the list that was just reset.
                        imageList.add(0, frontImage);
                        Picasso.with(RegisterUsalseActivity.this).load(frontImage).into(imgFront, null);
                        frontUploaded = true;


                    } else {
                        uploadFailed();
                    }
                }
            });

        }

         else if (resultCode == RESULT_OK && requestCode == 901) {
            // Code 901, the back of the ID: sets backImage, imgBack and backUploaded.
            Uri uriPdfPath;
            String uri = data.getStringArrayListExtra("IMAGE_RESULTS").get(0);
            uriPdfPath = Uri.parse(uri);

            new AppHelper().uploadImage(this, uriPdfPath.toString(), "", new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> uploadTask) {


                    if (uploadTask.isSuccessful()) {
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        Uri downloadUri = uploadTask.getResult();
                        backImage = downloadUri.toString();
                        layoutUploadback.setVisibility(View.GONE);
                        backLayout.setVisibility(View.VISIBLE);


                        Picasso.with(RegisterUsalseActivity.this).load(backImage).into(imgBack, null);
                        backUploaded = true;


                    } else {
                        uploadFailed();
                    }
                }
            });

        } else if (resultCode == RESULT_OK && requestCode == 902) {
            // Code 902, the no-kills document: stored in noKillsImage and shown in both paths'
            // previews. It sets no flag, so register() does not wait for it.
            Uri uriPdfPath;
            String uri = data.getStringArrayListExtra("IMAGE_RESULTS").get(0);
            uriPdfPath = Uri.parse(uri);

            new AppHelper().uploadImage(this, uriPdfPath.toString(), "", new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> uploadTask) {


                    if (uploadTask.isSuccessful()) {
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        Uri downloadUri = uploadTask.getResult();
                        noKillsImage = downloadUri.toString();
                        layoutNokills.setVisibility(View.GONE);
                        LayoutNokills.setVisibility(View.GONE);
                        noKillsLayoutF.setVisibility(View.VISIBLE);
                        noKillsLayout.setVisibility(View.VISIBLE);

                        Picasso.with(RegisterUsalseActivity.this).load(noKillsImage).into(imgNoKills, null);
                        Picasso.with(RegisterUsalseActivity.this).load(noKillsImage).into(imgNoKillsF, null);


                    } else {
                        uploadFailed();
                    }
                }
            });

        } else if (resultCode == RESULT_OK && requestCode == 903) {
            // Code 903, the ID path's personal photo: sets personalPhoto, shows it in imgProfile
            // and sets personalPhotoUploaded.
            Uri uriPdfPath;
            String uri = data.getStringArrayListExtra("IMAGE_RESULTS").get(0);

            uriPdfPath = Uri.parse(uri);

            new AppHelper().uploadImage(this, uriPdfPath.toString(), "", new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> uploadTask) {


                    if (uploadTask.isSuccessful()) {
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        Uri downloadUri = uploadTask.getResult();
                        personalPhoto = downloadUri.toString();

                        linearUploadpic.setVisibility(View.GONE);
                        profileLayout.setVisibility(View.VISIBLE);
                        Picasso.with(RegisterUsalseActivity.this).load(personalPhoto).into(imgProfile, null);


                        personalPhotoUploaded = true;


                    } else {
                        uploadFailed();
                    }
                }
            });

        } else if (resultCode == RESULT_OK && requestCode == 200) {
            // Code 200, the passport: stored in frontImage, the same field as the ID front, so
            // whichever of 900 or 200 succeeded last is what gets sent.
            Uri uriPdfPath;
            String uri = data.getStringArrayListExtra("IMAGE_RESULTS").get(0);

            uriPdfPath = Uri.parse(uri);

            new AppHelper().uploadImage(this, uriPdfPath.toString(), "", new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> uploadTask) {


                    if (uploadTask.isSuccessful()) {
                        Uri downloadUri = uploadTask.getResult();
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        frontImage = downloadUri.toString();

                        linearUploadpassport.setVisibility(View.GONE);
                        passportLayout.setVisibility(View.VISIBLE);
                        Picasso.with(RegisterUsalseActivity.this).load(frontImage).into(imgPassport, null);

                        passportUploaded = true;


                    } else {
                        uploadFailed();
                    }
                }
            });

        } else if (resultCode == RESULT_OK && requestCode == 201) {
            // Code 201, the foreign path's personal photo: same field and flag as 903, with the
            // preview in imgForignPic.
            Uri uriPdfPath;
            String uri = data.getStringArrayListExtra("IMAGE_RESULTS").get(0);

            uriPdfPath = Uri.parse(uri);

            new AppHelper().uploadImage(this, uriPdfPath.toString(), "", new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> uploadTask) {


                    if (uploadTask.isSuccessful()) {
                        Uri downloadUri = uploadTask.getResult();
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {

                        }
                        personalPhoto = downloadUri.toString();
                        linearUploadprofile.setVisibility(View.GONE);
                        profilepicsLayout.setVisibility(View.VISIBLE);
                        Picasso.with(RegisterUsalseActivity.this).load(personalPhoto).into(imgForignPic, null);

                        personalPhotoUploaded = true;


                    } else {
                        uploadFailed();
                    }
                }
            });

        }
    }

    /** A failed upload closes the loader and shows an error; its uploaded flag stays false. */
    private void uploadFailed() {
        // Shared by the else branch of all six upload callbacks in onActivityResult.
        AppHelper.hideLoader();
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, 1);
        sweetAlertDialog.setTitleText(getResources().getString(R.string.error));
        sweetAlertDialog.show();
    }


}
