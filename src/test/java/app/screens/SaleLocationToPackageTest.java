package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.ProductListResponse;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import json.JsonKey;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import prefs.PrefsHelper;

/** The sale's location step to the package summary: coverage, building number, offers, new line, package. */
@RunWith(RobolectricTestRunner.class)
public class SaleLocationToPackageTest extends ScreenTestBase {

    @Test
    public void coveredPlaceLeadsThroughTheOffersToThePickedPackage() throws Exception {
        // What the dealer's landing screen caches: the e-shop catalogue.
        String catalogue = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("acm.server") + "ar/appdata/index/productlist").build()).execute().body().string();
        PrefsHelper.saveObject(activity, "home", JsonKey.GSON.fromJson(catalogue, ProductListResponse.class));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location abdoun = new Location(LocationManager.GPS_PROVIDER);
        abdoun.setLatitude(31.95);
        abdoun.setLongitude(35.88);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(abdoun);

        SubmitDataModel sale = new SubmitDataModel();
        sale.setNational("9851000001");
        sale.setNAT_CODE("JO");
        sale.setIsNewSale(true);
        SelectLocationFragment.submitData = sale;
        SelectLocationFragment screen = open(new SelectLocationFragment());
        waitFor(() -> !screen.areas.isEmpty());
        assertEquals("PLANNED", screen.areas.get(0).getId());

        screen.checkCoverage();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RelativeLayout confirm = sheet.findViewById(R.id.confirmBuilding);
        ((EditText) sheet.findViewById(R.id.buildingNumber)).setText("12");
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        // The customer has a mobile line: the dealer is asked, and sells a new line.
        waitFor(() -> latestAlert() != null && latestAlert().getAlertType() == SweetAlertDialog.WARNING_TYPE);
        assertEquals("NORMAL_SALE", sale.getSALE_TYPE());
        assertEquals("110", sale.getAREA_CODE());
        assertEquals("12", sale.getBuildingNumber());
        latestAlert().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();

        PackagesFragment packages = (PackagesFragment) current();
        assertEquals(2, packages.recyclerView.getAdapter().getItemCount());
        tapRow(packages.recyclerView, 1);
        PackageSummaryFragment summary = (PackageSummaryFragment) current();
        assertEquals("ألياف 300", summary.productNameText.getText().toString());
        assertTrue(summary.speedText.getText().toString().endsWith("300"));
        assertEquals("0", sale.getIsMigration());
    }
}
