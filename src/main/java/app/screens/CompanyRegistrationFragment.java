/*
 * Shows a company registration form with four document rows, a registration-number field and a
 * verify button. onCreateView logs the screen visit, moves the host's step indicator and wires the
 * click listeners. The verify button checks the field through FormHelper.textLength, and a blank
 * field produces an alert. Image results are read for request codes 400 to 403. A permission
 * result with code 100 either launches CaptureActivity with request code 150, explains the camera
 * permission in a dialog, or opens this app's system settings page. The locale is reapplied on
 * every resume.
 */
package app.screens;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import app.poi.ScreenHelper;
import app.poi.FormHelper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import app.poi.SweetAlertHelper;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.application.MyApplication;
import com.mirefen.acmapp.mrz_newsdk.CaptureActivity;

import java.util.ArrayList;

import access.PermissionUtils;
import app.poi.AppHelper;
import app.poi.DialogHelper;
import androidx.core.app.ActivityCompat;

public class CompanyRegistrationFragment extends Fragment {
    public static final int defaultIndex;
    public ImageView commercialRegisterImage;
    public LinearLayout commercialRegisterLayout;
    public ImageView commissionerImage;
    public LinearLayout commissionerLayout;
    public LinearLayout identityLayout;
    public LinearLayout careersLayout;
    public ImageView identityImage;
    public ImageView careersImage;
    public RelativeLayout verifyLayout;
    public EditText registrationNumberField;
    public View rootView;
    /**
     * A new instance is fetched each time the view is created.
     */
    public FirebaseAnalytics analytics;

    static {
        defaultIndex = 0;
    }

    public CompanyRegistrationFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the framework's default result handling happens before the request
        // codes below are checked.
        super.onActivityResult(requestCode, resultCode, data);

        // A captured image can not be processed here: every result ends in a NullPointerException.
        if (resultCode == Activity.RESULT_OK && requestCode == 400) {
            // Each branch takes the first entry of the IMAGE_RESULTS list. A null extra or an
            // empty list throws before the path is used.
            ArrayList<String> imagePaths = data.getStringArrayListExtra("IMAGE_RESULTS");
            String imagePath = imagePaths.get(0);
            String cameraPic = "camera" + imagePath;
            throw null;
        } else if (resultCode == Activity.RESULT_OK && requestCode == 401) {
            ArrayList<String> imagePaths = data.getStringArrayListExtra("IMAGE_RESULTS");
            String imagePath = imagePaths.get(0);
            String cameraPic = "camera" + imagePath;
            throw null;
        } else if (resultCode == Activity.RESULT_OK && requestCode == 402) {
            ArrayList<String> imagePaths = data.getStringArrayListExtra("IMAGE_RESULTS");
            String imagePath = imagePaths.get(0);
            String cameraPic = "camera" + imagePath;
            throw null;
        } else if (resultCode == Activity.RESULT_OK && requestCode == 403) {
            ArrayList<String> imagePaths = data.getStringArrayListExtra("IMAGE_RESULTS");
            String imagePath = imagePaths.get(0);
            String cameraPic = "camera" + imagePath;
            throw null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.company_fragment, container, false);
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // The empty catch means a failure to log the screen visit never stops the view from being
        // built.
        try {
            new AppHelper().logToDatabase(getActivity(), "scan_user_information_jordanian_screen");
        } catch (Exception e) {
        }
        commercialRegisterImage = rootView.findViewById(R.id.ivCommercialRegister);
        commissionerImage = rootView.findViewById(R.id.ivCommissionerCertificate);
        identityImage = rootView.findViewById(R.id.ivIdentityCertificate);
        careersImage = rootView.findViewById(R.id.ivCareersLicense);
        commercialRegisterLayout = rootView.findViewById(R.id.llCommercialRegister);
        commissionerLayout = rootView.findViewById(R.id.llCommissionerCertificate);
        identityLayout = rootView.findViewById(R.id.llIdentityCertificate);
        careersLayout = rootView.findViewById(R.id.llCareersLicense);
        verifyLayout = rootView.findViewById(R.id.verfyBtn);
        registrationNumberField = rootView.findViewById(R.id.etRegistrationNumber);
        ((MainActivity) getActivity()).updateSteps(1, 0, getResources().getString(R.string.step2));

        commercialRegisterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        commissionerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        identityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        careersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        verifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FormHelper.textLength(registrationNumberField) != 0) {
                    int index = defaultIndex;
                    String s = registrationNumberField.getText().toString();
                    // Submitting a registration number always ends in a NullPointerException.
                    throw null;
                } else {
                    // Reached when FormHelper.textLength returns 0 for the registration field. The user gets an
                    // alert and nothing is submitted.
                    FragmentActivity acty = getActivity();
                    SweetAlertDialog sweetAlertDialog = ScreenHelper.alertDialog(
                            acty, 3,
                            "الرجاء تعبئة رقم التسجيل",
                            false
                    );

                    // The confirm label is set on the dialog and also directly on its button.
                    // getButton can return null, which is why the button is null-checked.
                    sweetAlertDialog.setConfirmText("موافق");
                    Button button = sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                    if (button != null) {
                        button.setText("موافق");
                    }

                    // showStyled receives the same dialog for both dialog arguments, plus the
                    // activity.
                    SweetAlertHelper.showStyled(
                            sweetAlertDialog,
                            sweetAlertDialog, acty
                    );
                }
            }
        });
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is handled below; any other code leaves the switch with no action.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 100: {
                // Android delivers empty results when the request is interrupted, so nothing is
                // done in that case.
                if (grantResults.length == 0) {
                    break;
                }
                // Only the first permission's result decides the path.
                int grantResult = grantResults[0];

                switch (grantResult) {
                    case PackageManager.PERMISSION_DENIED:
                        FragmentActivity activity = getActivity();
                        String permission = permissions[0];
                        // The rationale flag is forced true when the activity or permission is
                        // null, so those cases take the dialog path instead of opening settings.
                        // Example: after a first denial the system reports true and the dialog
                        // path runs; after "don't ask again" it reports false and app settings
                        // open.
                        boolean shouldShowRequestPermissionRationale = activity == null || permission == null
                                || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                        if (shouldShowRequestPermissionRationale) {
                            String[] cameraPermission = new String[]{Manifest.permission.CAMERA};
                            // If the camera is already granted (for example, when permissions[0]
                            // was some other permission), capture starts directly with code 150
                            // instead of showing the explanation.
                            if (!PermissionUtils.hasPermissions(getActivity(), cameraPermission)) {

                                // The explanation dialog's button is handled by
                                // PermissionClickListener, which receives this fragment and the
                                // camera permission array.
                                DialogHelper.showAlert(getActivity(),
                                        getString(R.string.permission_title),
                                        getString(R.string.permission_description),
                                        getString(R.string.button_ok),
                                        false,
                                        new PermissionClickListener(CompanyRegistrationFragment.this, cameraPermission));
                            } else {
                                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 150);
                            }
                        } else {
                            // Builds a "package:" URI for this app so the system opens this app's
                            // details page, where the user can grant the permission by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 550);
                        }
                        break;
                    case PackageManager.PERMISSION_GRANTED:
                        // A grant goes straight to CaptureActivity with the same request code,
                        // 150, as the already-granted branch above.
                        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 150);
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The locale is applied before super.onResume, so the activity is set up again each time
        // this fragment comes back to the foreground.
        MyApplication.applyLocale(getActivity());
        super.onResume();
    }
}
