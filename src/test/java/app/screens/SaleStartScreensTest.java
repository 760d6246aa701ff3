/*
 * Walks the opening screens of a sale, each fed through a static model field or fragment arguments
 * before it opens. The new customer button, followed by the alert's confirm, leads to the sales
 * order screen. The offers lookup by national id is started directly with OffersByNidCallback and
 * leads either to the number choice and migration packages or, after an alert, to new sale
 * packages. The number choice is checked against a model holding two lines. The foreign customer
 * screen must enable verification only after country, document, ID type, names, birth date and
 * gender are all given.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GetOffersByNIDModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import app.api.SalesApi;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** The first screens of a sale: new or existing customer, a foreign customer's documents, the number choice. */
@RunWith(RobolectricTestRunner.class)
public class SaleStartScreensTest extends ScreenTestBase {

    @Test
    public void newCustomerIsConfirmedThenTheNationalityStepOpens() throws Exception {
        // The screen reads this static model, so it must be set before open.
        NewOrOldCustomerFragment.selectedData = new SubmitDataModel();
        open(new NewOrOldCustomerFragment());

        activity.findViewById(R.id.btnNewCustomer).performClick();
        // The confirm on the alert must be pressed before the next screen opens.
        latestAlert().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();

        assertTrue(current() instanceof SalesOrderFragment);
        // The flag is read from SalesOrderFragment's static model after the hand-over.
        assertTrue(SalesOrderFragment.submitData.getIsNewSale());
    }

    @Test
    public void offersByNationalIdGoToTheNumberChoiceOrToNewSalePackages() throws Exception {
        signIn();
        ShopLocationFragment.submitDataModel = new SubmitDataModel();
        ShopLocationFragment.submitDataModel.setNational("9851000001");
        ShopLocationFragment.submitDataModel.setIsNewSale(false);
        ShopLocationFragment shop = new ShopLocationFragment();
        open(shop);
        // The lookup is started directly, passing the open fragment to the callback that handles
        // the answer.
        new SalesApi().getOffersByNid(ShopLocationFragment.submitDataModel, "101", new OffersByNidCallback(shop));
        waitFor(() -> current() instanceof MsisdnSelectFragment);
        assertEquals("1", ShopLocationFragment.submitDataModel.getIsMigration());
        assertTrue(ShopLocationFragment.submitDataModel.getMSISDNHASH().containsKey("962791000001"));
        // Picking the first line opens the package type choice.
        tapRow(((MsisdnSelectFragment) current()).msisdnList, 0);
        ((SelectPackageTypeFragment) current()).migrationButton.performClick();
        idle();
        assertTrue(current() instanceof PackagesFragment);
        assertFalse(ShopLocationFragment.submitDataModel.getSortedElgibalPackges().isEmpty());
        for (GetOffersByNIDModel.Refcursor offer : ShopLocationFragment.submitDataModel.getSortedElgibalPackges()) {
            // Every offer must be a fiber migration tied to the picked line.
            assertEquals("FIBER_MIGRATION MIGRATION 962791000001", offer.getPromFlag() + " " + offer.getPromoType() + " " + offer.getMsisdn());
        }

        // A fresh model replaces the static one so nothing from the migration path carries over.
        ShopLocationFragment.submitDataModel = new SubmitDataModel();
        ShopLocationFragment.submitDataModel.setNational("9851000002");
        ShopLocationFragment.submitDataModel.setIsNewSale(false);
        ShopLocationFragment noLines = new ShopLocationFragment();
        open(noLines);
        new SalesApi().getOffersByNid(ShopLocationFragment.submitDataModel, "101", new OffersByNidCallback(noLines));
        // With no lines for this id an alert comes first, and confirming it opens new sale
        // packages.
        waitFor(() -> latestAlert() != null);
        latestAlert().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();
        assertTrue(current() instanceof PackagesFragment);
        for (GetOffersByNIDModel.Refcursor offer : ShopLocationFragment.submitDataModel.getSortedElgibalPackges()) {
            assertEquals("NEW_SALE", offer.getPromFlag());
        }
    }

    @Test
    public void numberChoiceListsTheCustomersLines() throws Exception {
        SubmitDataModel model = new SubmitDataModel();
        HashMap<String, String> lines = new HashMap<>();
        // Keys and values are both the line number, and two entries make the count two.
        lines.put("962791000001", "962791000001");
        lines.put("962791000002", "962791000002");
        model.setMSISDNHASH(lines);
        MsisdnSelectFragment fragment = new MsisdnSelectFragment();
        Bundle args = new Bundle();
        // The model reaches the screen as the serializable homeObj argument.
        args.putSerializable("homeObj", model);
        fragment.setArguments(args);
        open(fragment);

        // The header ends with the number of entries in MSISDNHASH.
        assertEquals("عدد الاشتراكات الفعالة 2", ((TextView) activity.findViewById(R.id.numbeerOFmsisnd)).getText().toString());
        assertEquals(2, fragment.msisdnList.getAdapter().getItemCount());
    }

    @Test
    public void foreignCustomerIsVerifiedOnlyOnceEveryStepIsDone() throws Exception {
        SubmitDataModel model = new SubmitDataModel();
        model.setIncident_number("880001");
        NonJordanCustomerFragment.submitModel = model;
        NonJordanCustomerFragment fragment = new NonJordanCustomerFragment();
        open(fragment);
        // The document area stays hidden until a country is picked.
        assertEquals(View.GONE, fragment.attachedImageLayout.getVisibility());

        fragment.countryPicker.setCountryForNameCode("SY");
        idle();
        // Picking a country stores its name code in the shared model and shows the document area.
        assertEquals("SY", model.getNAT_CODE());
        assertEquals(View.VISIBLE, fragment.attachedImageLayout.getVisibility());

        File photo = File.createTempFile("doc", ".jpg");
        new FileOutputStream(photo).write(new byte[]{1, 2, 3});
        // A three-byte temp file is delivered straight to onActivityResult with request code 911,
        // and the test waits until the screen sets verified.
        fragment.onActivityResult(911, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> fragment.verified);

        // The ID type at position 4 is chosen before its number is typed.
        fragment.type1Spinner.setSelection(4);
        idle();
        fragment.type1IdField.setText("N123456");
        fragment.firstNameField.setText("سامر");
        fragment.secondNameField.setText("علي");
        fragment.thirdNameField.setText("حسن");
        fragment.lastNameField.setText("الخطيب");
        fragment.dateView.setText("5-3-1990");
        // With gender still empty, the button stays disabled.
        assertFalse(fragment.verifyButton.isEnabled());
        fragment.genderView.setText("ذكر");
        // Both the shown text and the gender field are set, then the static updateVerifyState
        // recomputes the button.
        fragment.gender = "Male";
        NonJordanCustomerFragment.updateVerifyState(fragment);
        assertTrue(fragment.verifyButton.isEnabled());

        fragment.verifyButton.performClick();
        waitFor(() -> current() instanceof CustomerInfoFragment);
        // The ValidateNID request must carry the typed document number and the picked country
        // code.
        assertEquals("N123456", server.lastRequest("api/ACM/ValidateNID").get("ID_1"));
        assertEquals("SY", server.lastRequest("api/ACM/ValidateNID").get("NAT_CODE"));
    }
}
