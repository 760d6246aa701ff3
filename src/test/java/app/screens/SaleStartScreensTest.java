package app.screens;

import static app.screens.UiWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.GetOffersByNIDModel;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import app.api.SalesApi;
import backend.BackendServer;
import cn.pedant.SweetAlert.SweetAlertDialog;
import json.JsonKey;
import prefs.PrefsHelper;

/** The first screens of a sale: new or existing customer, a foreign customer's documents, the number choice. */
@RunWith(RobolectricTestRunner.class)
public class SaleStartScreensTest {

    private BackendServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrefsHelper.saveObject(activity, "Login", JsonKey.GSON.fromJson("{\"ID\":\"101\",\"USER_NAME\":\"962790000001\",\"ALLOW_USALE\":\"N\",\"ALLOW_MIGRATION\":\"N\","
                + "\"ENCRYPTION_KEY\":\"dealer1-key-0123456789abcdefghij\",\"ENCRYPTION_IV\":\"dealer1-iv-01234\"}", LoginModel.class));
    }

    @After
    public void stop() {
        server.shutdown();
    }

    @Test
    public void newCustomerIsConfirmedThenTheNationalityStepOpens() {
        NewOrOldCustomerFragment.selectedData = new SubmitDataModel();
        activity.openFragment(new NewOrOldCustomerFragment(), "sale");
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btnNewCustomer).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SalesOrderFragment);
        assertTrue(SalesOrderFragment.submitData.getIsNewSale());
    }

    @Test
    public void offersByNationalIdGoToTheNumberChoiceOrToNewSalePackages() {
        ShopLocationFragment.submitDataModel = new SubmitDataModel();
        ShopLocationFragment.submitDataModel.setNational("9851000001");
        ShopLocationFragment.submitDataModel.setIsNewSale(false);
        ShopLocationFragment shop = new ShopLocationFragment();
        activity.openFragment(shop, "location");
        shadowOf(Looper.getMainLooper()).idle();
        new SalesApi().getOffersByNid(ShopLocationFragment.submitDataModel, "101", new OffersByNidCallback(shop));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MsisdnSelectFragment);
        assertEquals("1", ShopLocationFragment.submitDataModel.getIsMigration());
        assertTrue(ShopLocationFragment.submitDataModel.getMSISDNHASH().containsKey("962791000001"));

        ShopLocationFragment.submitDataModel = new SubmitDataModel();
        ShopLocationFragment.submitDataModel.setNational("9851000002");
        ShopLocationFragment.submitDataModel.setIsNewSale(false);
        ShopLocationFragment noLines = new ShopLocationFragment();
        activity.openFragment(noLines, "location");
        shadowOf(Looper.getMainLooper()).idle();
        new SalesApi().getOffersByNid(ShopLocationFragment.submitDataModel, "101", new OffersByNidCallback(noLines));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof PackagesFragment);
        for (GetOffersByNIDModel.Refcursor offer : ShopLocationFragment.submitDataModel.getSortedElgibalPackges()) {
            assertEquals("NEW_SALE", offer.getPromFlag());
        }
    }

    @Test
    public void numberChoiceListsTheCustomersLines() {
        SubmitDataModel model = new SubmitDataModel();
        HashMap<String, String> lines = new HashMap<>();
        lines.put("962791000001", "962791000001");
        lines.put("962791000002", "962791000002");
        model.setMSISDNHASH(lines);
        MsisdnSelectFragment fragment = new MsisdnSelectFragment();
        Bundle args = new Bundle();
        args.putSerializable("homeObj", model);
        fragment.setArguments(args);
        activity.openFragment(fragment, "lines");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("عدد الاشتراكات الفعالة 2", ((TextView) activity.findViewById(R.id.numbeerOFmsisnd)).getText().toString());
        assertEquals(2, fragment.msisdnList.getAdapter().getItemCount());
    }

    @Test
    public void foreignCustomerIsVerifiedOnlyOnceEveryStepIsDone() throws Exception {
        SubmitDataModel model = new SubmitDataModel();
        model.setIncident_number("880001");
        NonJordanCustomerFragment.submitModel = model;
        NonJordanCustomerFragment fragment = new NonJordanCustomerFragment();
        activity.openFragment(fragment, "foreign");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fragment.attachedImageLayout.getVisibility());

        fragment.countryPicker.setCountryForNameCode("SY");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SY", model.getNAT_CODE());
        assertEquals(View.VISIBLE, fragment.attachedImageLayout.getVisibility());

        File photo = File.createTempFile("doc", ".jpg");
        new FileOutputStream(photo).write(new byte[]{1, 2, 3});
        fragment.onActivityResult(911, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> fragment.verified);

        fragment.type1Spinner.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        fragment.type1IdField.setText("N123456");
        fragment.firstNameField.setText("سامر");
        fragment.secondNameField.setText("علي");
        fragment.thirdNameField.setText("حسن");
        fragment.lastNameField.setText("الخطيب");
        fragment.dateView.setText("5-3-1990");
        assertFalse(fragment.verifyButton.isEnabled());
        fragment.genderView.setText("ذكر");
        fragment.gender = "Male";
        NonJordanCustomerFragment.updateVerifyState(fragment);
        assertTrue(fragment.verifyButton.isEnabled());

        fragment.verifyButton.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CustomerInfoFragment);
        assertEquals("N123456", server.lastRequest("api/ACM/ValidateNID").get("ID_1"));
        assertEquals("SY", server.lastRequest("api/ACM/ValidateNID").get("NAT_CODE"));
    }
}
