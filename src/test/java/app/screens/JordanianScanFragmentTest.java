/*
 * Fills JordanianScanFragment by hand or from a scanned ID and sends it for verification against
 * the server. Both ID photos go through the image picker and upload asynchronously. Verify is
 * enabled only once the photos, names, national id, gender and birth date are all in. The
 * verification answer picks the next screen: unpaid accounts lead to DueAmountFragment with those
 * accounts, otherwise CustomerInfoFragment. The second test returns an MRZInfo as the scanner's
 * result and checks the names and gender it fills.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.mrz.reader.HMSCaptureActivity;

import org.jmrtd.lds.icao.MRZInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import picker.ImagePickerActivity;

/** The Jordanian customer's ID step: photos, details, then the server sends the sale on by the customer's unpaid accounts. */
@RunWith(RobolectricTestRunner.class)
public class JordanianScanFragmentTest extends ScreenTestBase {

    /** Takes the ID photo through the picker that the row starts, as the camera would return it. */
    private void photograph(int row) throws Exception {
        // The row click must start the picker for a result; the test answers that same request
        // with a small temporary file, as the camera would.
        activity.findViewById(row).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = File.createTempFile("idcard", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void verifyOpensOnceTheIdIsPhotographedAndFilledAndTheCustomerGoesOnByTheirUnpaidAccounts() throws Exception {
        // The screen works on its sale through this static field, so a new model is set before
        // opening.
        JordanianScanFragment.submitData = new SubmitDataModel();
        JordanianScanFragment scan = open(new JordanianScanFragment());
        scan.firstNameField.setText("منى");
        scan.secondNameField.setText("عادل");
        scan.thirdNameField.setText("محمد");
        scan.lastNameField.setText("سالم");
        scan.nationalIdField.setText("9851000002");
        scan.genderView.setText("انثى");
        photograph(R.id.attachedFronImage);
        waitFor(() -> scan.frontUploaded);
        photograph(R.id.attachedBackImage);
        waitFor(() -> scan.backUploaded);
        // Photos and names are in, but without a birth date verify stays off.
        assertFalse(scan.verifyButton.isEnabled());

        scan.birthDateView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 shows as 3 in the screen's day-month-year
        // text, which has no leading zeros.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("5-3-1990", scan.birthDateView.getText().toString());
        assertTrue(scan.verifyButton.isEnabled());

        scan.verifyButton.performClick();
        // Verification is asynchronous; for 9851000002 the server returns an unpaid account, so
        // the due-amount screen opens.
        waitFor(() -> current() instanceof DueAmountFragment);
        assertEquals("ACC-2001", DueAmountFragment.accounts.get(0).getACCOUNTID());
        // Verification also sets the nationality code JO on the sale.
        assertEquals("JO", JordanianScanFragment.submitData.getNAT_CODE());

        activity.onBackPressed();
        idle();
        // After back, the same screen is verified with 9851000001, which the test expects to have
        // no unpaid accounts, so the contact step opens instead.
        scan.nationalIdField.setText("9851000001");
        scan.verifyButton.performClick();
        waitFor(() -> current() instanceof CustomerInfoFragment);
    }

    @Test
    public void scannedIdFillsTheSurnameAndTheGenderThatIsSent() throws Exception {
        JordanianScanFragment.submitData = new SubmitDataModel();
        JordanianScanFragment scan = open(new JordanianScanFragment());
        // Camera and storage permissions are granted before the click, so the scanner starts
        // rather than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scan.scanCodeLayout.performClick();
        ShadowActivity.IntentForResult reader = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HMSCaptureActivity.class.getName(), reader.intent.getComponent().getClassName());
        MRZInfo card = new MRZInfo("I<JORAB123456700990123456<<<<<9003051M3001015JOR<<<<<<<<<<<4KHALIL<<AHMAD<MOHAMMAD<SALEH<<");
        // The scanner's result is delivered as an MRZInfo under the MRZ_RESULT extra.
        shadowOf(activity).receiveResult(reader.intent, Activity.RESULT_OK, new Intent().putExtra("MRZ_RESULT", card));

        // The first name and surname come from the card: AHMAD and KHALIL, as asserted.
        assertEquals("AHMAD", scan.firstNameField.getText().toString());
        assertEquals("KHALIL", scan.lastNameField.getText().toString());
        scan.verifyButton.performClick();
        // The gender filled from the card is sent as Male once verify is clicked.
        assertEquals("Male", JordanianScanFragment.submitData.getGender());
    }
}
