/*
 * Drives the upload step of a sale through to the dealer's approval request, against the server
 * field that ScreenTestBase provides. A sale with an incident number, names and a contact number
 * is opened on UploadContractFragment. Two photos go through the image picker, and the documents
 * the server recorded are checked. Submitting moves to StandardSaleFragment, where ticking cash
 * enables next. The test then waits for OrderStatusFragment and compares the last stored approval
 * with the sale.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import picker.ImagePickerActivity;

/** Contract photos uploaded, then the dealer's approval screen asks the customer's consent. */
@RunWith(RobolectricTestRunner.class)
public class ContractAndApprovalTest extends ScreenTestBase {

    /** Taps the photo row; the picker it starts answers with a photo file, as the camera would. */
    private void takePhoto(View row) throws Exception {
        // The click must start the picker for a result; getNextStartedActivityForResult then
        // returns that request, and the assert fails if the row opened any other screen.
        row.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        // A real temporary file is written so the file Uri handed back points at readable content.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Delivering RESULT_OK with the file Uri on the same intent routes the answer to the
        // request the click made.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // idle runs the main-looper work the result posted; the upload itself may finish later,
        // hence the waitFor calls after each photo.
        idle();
    }

    @Test
    public void contractAndFirstAddendumUnlockTheApprovalRequest() throws Exception {
        SubmitDataModel sale = saleOf("FTTH100");
        sale.setIncident_number("880001");
        sale.setSALE_TYPE("NORMAL_SALE");
        sale.setFirstname("منى");
        sale.setSecname("عادل");
        sale.setThirdname("سالم");
        sale.setLastname("حسن");
        sale.setContactNumber("0791234567");
        sale.setWriteOffAmount("0");
        UploadContractFragment upload = open(UploadContractFragment.newInstance(sale));
        // Nothing is uploaded yet, so submit starts disabled.
        assertFalse(upload.submitButton.isEnabled());

        takePhoto(upload.uploadContractLayout);
        waitFor(() -> upload.contractUploaded);
        // The contract alone is not enough: submit stays off until the first addendum is also in.
        assertFalse(upload.submitButton.isEnabled());
        takePhoto(upload.attachmentOneLayout);
        waitFor(() -> upload.addendumUploaded);
        assertTrue(upload.submitButton.isEnabled());
        JsonArray documents = server.state().getAsJsonArray("documents");
        // The indexes follow this test's upload order, contract then addendum; each stored name
        // starts with the incident number 880001 and the document kind.
        assertTrue(documents.get(0).getAsJsonObject().get("name").getAsString().startsWith("880001_CONTRACT_"));
        assertTrue(documents.get(1).getAsJsonObject().get("name").getAsString().startsWith("880001_ADDEDNDUM1_"));

        upload.submitButton.performClick();
        idle();
        // The cast expects the approval screen to be current right after the submit click has been
        // idled, and fails otherwise.
        StandardSaleFragment approval = (StandardSaleFragment) current();
        // The package's fees are fixed as cash; the payment method is still to be chosen.
        assertEquals("CASH", sale.getCONN_FEES_TYPE_FLAG());
        // Next stays disabled until a payment method box is ticked.
        assertFalse(approval.nextButton.isEnabled());
        approval.cashCheckBox.setChecked(true);
        assertTrue(approval.nextButton.isEnabled());
        approval.nextButton.performClick();
        // The approval request reaches the server asynchronously, so the test polls until the
        // status screen replaces the approval screen.
        waitFor(() -> current() instanceof OrderStatusFragment);

        JsonArray approvals = server.state().getAsJsonArray("approvals");
        // The last entry is the request this sale just made.
        JsonObject request = approvals.get(approvals.size() - 1).getAsJsonObject();
        // The contact number 0791234567 set on the sale reaches the server as 962791234567, with
        // the country code in place of the leading zero.
        assertEquals("962791234567", request.get("contact_number").getAsString());
        // The status screen keeps the server's id for the request in its static orderId.
        assertEquals(request.get("id").getAsString(), OrderStatusFragment.orderId);
    }
}
