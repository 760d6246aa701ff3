/*
 * Lets the user photograph a contract and two attachments with the camera and uploads each image
 * as soon as it is captured. Each upload area starts ImagePickerLauncher with its own request
 * code. onActivityResult matches that code, records the image path in the static contractModel,
 * shows the blocking loading dialog kept in AppHelper, and sends a multipart upload through
 * SalesApi. A reply with status "200" marks that image as done. The contract and first-attachment
 * flags together enable Submit through enableSubmitIfUploaded. Submit then opens
 * StandardSaleFragment or ApprovalFragment with contractModel, chosen from a stored preference,
 * the sale type and the login model.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.SubmitDataModel;

import java.io.File;

import app.api.SalesApi;
import app.callback.ResponseCallback;
import app.model.RawApiResult;
import picker.ImagePickerLauncher;
import app.poi.AppHelper;
import prefs.PrefsHelper;
import dates.DateUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadContractFragment extends Fragment {

    public View rootView;
    /**
     * Static and shared. newInstance sets it, onCreateView restores it from the arguments when it
     * is null, each upload writes an image path into it, and Submit hands it to the next fragment.
     */
    public static SubmitDataModel contractModel;
    public RelativeLayout submitButton;
    public LinearLayout uploadContractLayout;
    public LinearLayout attachmentOneLayout;

    public LinearLayout attachmentTwoLayout;
    public ImageView contractImage;
    public ImageView attachmentImage;
    public ImageView attachmentImageTwo;
    /**
     * This flag and addendumUploaded are the only conditions for Submit. The second attachment has
     * no flag, so Submit never waits for it.
     */
    public boolean contractUploaded = false;
    public boolean addendumUploaded = false;
    public FirebaseAnalytics analytics;

    /**
     * Creates the fragment and stores the given model.
     */
    public static UploadContractFragment newInstance(SubmitDataModel model) {
        UploadContractFragment fragment = new UploadContractFragment();
        // The model is kept both in the static field and in the arguments. If the static is null
        // when onCreateView runs, the copy in the arguments is used instead.
        UploadContractFragment.contractModel = model;
        Bundle args = new Bundle();
        args.putSerializable("submitData", model);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Show Error Message Dialog
     */
    public void showUploadError() {
        // Upload callbacks can arrive after the fragment has been detached, when getResources
        // would throw. In that case no dialog is shown.
        if (!isAdded()) return;
        FragmentActivity currentActivity = this.getActivity();
        SweetAlertDialog dialog = app.poi.ScreenHelper.alertDialog(
                currentActivity,
                3,
                this.getResources().getString(R.string.error_upload_image),
                false
        );
        // The text is set on the dialog and, when getButton returns a button, on the button
        // itself. Either route gives the confirm button the same label.
        dialog.setConfirmText("موافق");
        if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
            dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
        }
        app.poi.SweetAlertHelper.showStyled(dialog, dialog, currentActivity);

    }

    /**
     * Uploads the image captured for the given request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 902, 9011 and 9012 are the ones started by the three upload areas in
        // onCreateView.
        super.onActivityResult(requestCode, resultCode, data);

        String imageUrl;
        //Start Upload Contract Image
        if (resultCode == -1 && requestCode == 902) {

            // The returned Uri's path is used directly as a local file path. This assumes data and
            // its Uri are non-null on RESULT_OK.
            imageUrl= data.getData().getPath().toString();


            // The path is stored with a "camera" prefix, so "/x/y.jpg" becomes "camera/x/y.jpg".
            contractModel.setImage_contract_one_source_type("camera"+imageUrl);


            //Show Loading Dialog
            File file = new File(imageUrl);

            Activity activity = requireActivity();
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
            // These static fields are overwritten here. The callbacks below hide whatever dialog
            // the fields point to when the reply arrives.
            AppHelper.loadingIndicator = dialogView.findViewById(R.id.avi);

            dialog.setView(dialogView);
            AppHelper.loadingDialog = dialog.create();
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            AppHelper.loadingIndicator.show();


            // Start Upload Image
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // The form field is "image". The file name is the incident number, a tag, and
            // DateUtils' timestamp, for example INC1_CONTRACT_<timestamp>.jpg.
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", contractModel.getIncident_number() + "_CONTRACT_" + DateUtils.getTimestamp() + ".jpg", requestFile);


            SalesApi apiClient = new SalesApi();
            requireActivity();
            // Exactly one of onError or onSuccess handles the reply. Every path through either one
            // hides the loading dialog before anything else.
            apiClient.uploadDocumentImage(body, new ResponseCallback() {

                @Override
                public void onError(String errormsg) {
                    // If the dialog was already cleared, the NullPointerException is swallowed and
                    // the error dialog is still shown.
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {
                    }
                    Fragment fragment = UploadContractFragment.this;
                    ((UploadContractFragment) fragment).showUploadError();

                }

                @Override
                public void onSuccess(Object result, String extraInfo) {
                    try {
                        // A reply of another type, or a null status, throws here and is handled by
                        // the outer catch as a failure.
                        RawApiResult httpResult = (RawApiResult) result;

                        String status = httpResult.getStatusCode() ;

                        // Only the exact string "200" counts as success. Any other status shows
                        // the upload error.
                        if (status.equals("200")) {
                            //Dismiss Upload Dialog
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception e) {
                            }
                           //Mark the image as uploaded
                            ((UploadContractFragment) UploadContractFragment.this).contractImage.setImageResource(R.drawable.sucess_upload);
                            ((UploadContractFragment) UploadContractFragment.this).contractUploaded = true;
                            // Setting the flag and then checking both flags means whichever of the
                            // two required uploads finishes last enables Submit.
                            UploadContractFragment.enableSubmitIfUploaded(((UploadContractFragment) UploadContractFragment.this));
                        } else {
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception e) {
                            }
                            ((UploadContractFragment) UploadContractFragment.this).showUploadError();

                        }

                    } catch (Exception ex) {
                        // Any exception while reading the reply falls back to the same cleanup and
                        // error dialog as onError.
                        ex.toString();
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {
                        }
                        Fragment fragment = UploadContractFragment.this;
                        ((UploadContractFragment) fragment).showUploadError();

                    }
                }
            });

        }
        else if (resultCode == -1 && requestCode == 9011) {

            imageUrl= data.getData().getPath().toString();

            // The stored path again gets the "camera" prefix. The path goes to the second
            // source-type field of the model.
            contractModel.setImage_contract_tow_source_type("camera"+imageUrl);


            //Show Loading Dialog
            File file = new File(imageUrl);

            Activity activity = requireActivity();
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
            AppHelper.loadingIndicator = dialogView.findViewById(R.id.avi);

            dialog.setView(dialogView);
            AppHelper.loadingDialog = dialog.create();
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            AppHelper.loadingIndicator.show();


            // Start Upload Image
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // The same naming scheme is used with the _ADDEDNDUM1_ tag, spelled as the server
            // receives it.
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", contractModel.getIncident_number() + "_ADDEDNDUM1_" + DateUtils.getTimestamp() + ".jpg", requestFile);


            SalesApi apiClient = new SalesApi();
            requireActivity();
            apiClient.uploadDocumentImage(body, new ResponseCallback() {

                @Override
                public void onError(String errormsg) {
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {
                    }
                    Fragment fragment = UploadContractFragment.this;
                    ((UploadContractFragment) fragment).showUploadError();

                }

                @Override
                public void onSuccess(Object result, String extraInfo) {
                    try {
                        RawApiResult httpResult = (RawApiResult) result;

                        String status = httpResult.getStatusCode() ;

                        if (status.equals("200")) {
                            //Dismiss Upload Dialog
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception e) {
                            }
                            //Mark the image as uploaded
                            ((UploadContractFragment) UploadContractFragment.this).attachmentImage.setImageResource(R.drawable.sucess_upload);
                            ((UploadContractFragment) UploadContractFragment.this).addendumUploaded = true;
                            // This upload, unlike the other two, also logs an analytics event
                            // after success.
                            UploadContractFragment.enableSubmitIfUploaded(((UploadContractFragment) UploadContractFragment.this));

                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString("p_language", "ar");
                                bundle.putString("p_screenname", "screen_upload_contract");
                                bundle.putString("p_sectionname", "screen_upload_contract");
                                bundle.putString("p_eventlocation", "body");
                                // A failed log is only printed. The upload still counts as done.
                                analytics.logEvent("e_contractloading", bundle);

                            } catch (Exception e) {
                                e.printStackTrace();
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
                            ((UploadContractFragment) UploadContractFragment.this).showUploadError();

                        }

                    } catch (Exception ex) {
                        ex.toString();
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {
                        }
                        Fragment fragment = UploadContractFragment.this;
                        ((UploadContractFragment) fragment).showUploadError();

                    }
                }
            });

        }
        else if (resultCode == -1 && requestCode == 9012) {

            imageUrl= data.getData().getPath().toString();


            // This upload stores its path in the third source-type field.
            contractModel.setImage_contract_three_source_type("camera"+imageUrl);


            //Show Loading Dialog
            File file = new File(imageUrl);

            Activity activity = requireActivity();
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
            AppHelper.loadingIndicator = dialogView.findViewById(R.id.avi);

            dialog.setView(dialogView);
            AppHelper.loadingDialog = dialog.create();
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            AppHelper.loadingIndicator.show();


            // Start Upload Image
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // The file name uses the _ADDEDNDUM2_ tag.
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", contractModel.getIncident_number() + "_ADDEDNDUM2_" + DateUtils.getTimestamp() + ".jpg", requestFile);


            SalesApi apiClient = new SalesApi();
            requireActivity();
            apiClient.uploadDocumentImage(body, new ResponseCallback() {

                @Override
                public void onError(String errormsg) {
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {
                    }
                    Fragment fragment = UploadContractFragment.this;
                    ((UploadContractFragment) fragment).showUploadError();

                }

                @Override
                public void onSuccess(Object result, String extraInfo) {
                    try {
                        RawApiResult httpResult = (RawApiResult) result;

                        String status = httpResult.getStatusCode() ;

                        if (status.equals("200")) {
                            //Dismiss Upload Dialog
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception e) {
                            }
                            //Mark the image as uploaded
                            ((UploadContractFragment) UploadContractFragment.this).attachmentImageTwo.setImageResource(R.drawable.sucess_upload);

                        } else {
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception e) {
                            }
                            ((UploadContractFragment) UploadContractFragment.this).showUploadError();

                        }

                    } catch (Exception ex) {
                        ex.toString();
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {
                        }
                        Fragment fragment = UploadContractFragment.this;
                        ((UploadContractFragment) fragment).showUploadError();

                    }
                }
            });

        }

    }

    /**
     * Inflates the layout and wires the upload and submit actions.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static field wins when set. The serialized argument is only read when the static
        // field is null, for example after the process was recreated.
        if (contractModel == null) contractModel = (SubmitDataModel) requireArguments().getSerializable("submitData");
        rootView = inflater.inflate(R.layout.fragment_upload_contract, container, false);
        analytics = FirebaseAnalytics.getInstance(getActivity());
        try {
            // A logging failure is ignored so the screen still opens.
            new AppHelper().logToDatabase(getActivity(), "upload_contract_screen");
        } catch (Exception e) {

        }
        submitButton = rootView.findViewById(R.id.submitBtn);
        uploadContractLayout = rootView.findViewById(R.id.uploadContract);
        attachmentOneLayout = rootView.findViewById(R.id.Attachment_one);
        attachmentTwoLayout = rootView.findViewById(R.id.Attachment_two);
        contractImage = rootView.findViewById(R.id.contractImg);
        attachmentImage = rootView.findViewById(R.id.AttachmentImg);
        attachmentImageTwo=rootView.findViewById(R.id.AttachmentImgTwo);




        ///////////Submit//////////
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //Go To Approve Fragment


                    if (PrefsHelper.getBoolean(requireActivity(), "IS_ALLOW_5G", false)) {

                        StandardSaleFragment approvalFragment = StandardSaleFragment.newInstance(contractModel);
                        ((MainActivity) getActivity()).openFragment(approvalFragment, getActivity().getResources().getString(R.string.app_name));


                    } else {

                        // Both sale-type branches route the same way: getAllowUsale "Y" opens
                        // ApprovalFragment, and anything else opens StandardSaleFragment.
                        if (contractModel.getSALE_TYPE().equals("EARLY_SALE")) {

                            // Only exactly "Y" opens ApprovalFragment. Any other value, such as
                            // "y" or "N", opens StandardSaleFragment.
                            if (new AppHelper().getLoginModel(requireActivity()).getAllowUsale().equals("Y")) {
                                ApprovalFragment approvalFragment = ApprovalFragment.newInstance(contractModel);
                                ((MainActivity) getActivity()).openFragment(approvalFragment, getActivity().getResources().getString(R.string.app_name));
                            } else {
                                StandardSaleFragment approvalFragment = StandardSaleFragment.newInstance(contractModel);
                                ((MainActivity) getActivity()).openFragment(approvalFragment, getActivity().getResources().getString(R.string.app_name));
                            }

                        } else {
                            if (new AppHelper().getLoginModel(requireActivity()).getAllowUsale().equals("Y")) {
                                ApprovalFragment approvalFragment = ApprovalFragment.newInstance(contractModel);
                                ((MainActivity) getActivity()).openFragment(approvalFragment, getActivity().getResources().getString(R.string.app_name));
                            } else {
                                StandardSaleFragment approvalFragment = StandardSaleFragment.newInstance(contractModel);
                                ((MainActivity) getActivity()).openFragment(approvalFragment, getActivity().getResources().getString(R.string.app_name));
                            }

                        }
                    }
                } catch (final Exception e) {
                    // Any exception from routing, such as a host activity that is not
                    // MainActivity, is shown to the user as its exception text. If the dialog
                    // itself fails, the error is only printed.
                    try {
                        FragmentActivity activity = getActivity();
                        String dialogText = e.toString();
                        SweetAlertDialog dialog = new SweetAlertDialog(activity, 1);
                        dialog.setTitleText(dialogText);
                        dialog.setCancelable(false);
                        dialog.setConfirmText("موافق");
                        if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                            dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
                        }
                        dialog.show();
                        // Fonts are applied after show.
                        new AppHelper().applyFonts(dialog, activity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        //Disabled until the contract and the first attachment are uploaded
        submitButton.setAlpha((float) 0.4);
        // Submit is first enabled only by enableSubmitIfUploaded.
        submitButton.setEnabled(false);

        uploadContractLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Camera-only capture, compressed with compress(620) and limited to 620 by 620.
                ImagePickerLauncher.Builder builder = ImagePickerLauncher.with(UploadContractFragment.this.requireActivity());
                builder.compress(620);
                builder.provider = ImageProvider.CAMERA;
                builder.maxWidth = 620;
                builder.maxHeight = 620;
                // 902 is the code onActivityResult reads as the contract image.
                builder.start(902);
            }
        });
        attachmentOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImagePickerLauncher.Builder builder = ImagePickerLauncher.with(UploadContractFragment.this.requireActivity());
                builder.compress(620);
                builder.provider = ImageProvider.CAMERA;
                builder.maxWidth = 620;
                builder.maxHeight = 620;
                // 9011 is the code onActivityResult reads as the first, required attachment.
                builder.start(9011);
            }
        });
        attachmentTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImagePickerLauncher.Builder builder = ImagePickerLauncher.with(UploadContractFragment.this.requireActivity());
                builder.compress(620);
                builder.provider = ImageProvider.CAMERA;
                builder.maxWidth = 620;
                builder.maxHeight = 620;
                // 9012 is the code onActivityResult reads as the second, optional attachment.
                builder.start(9012);
            }
        });

        return rootView;
    }

    /**
     * Enables the submit button once the contract and the first attachment are uploaded.
     */
    public static void enableSubmitIfUploaded(UploadContractFragment fragment) {
        // This only ever enables Submit and never disables it. With just one of the two flags set,
        // the call does nothing.
        if (fragment.contractUploaded && fragment.addendumUploaded) {
            fragment.submitButton.setAlpha(1.0f);
            fragment.submitButton.setEnabled(true);
        }
    }
}
