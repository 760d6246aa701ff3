/*
 * Runs the location step of a sale on two screens with a simulated GPS fix and checks where it
 * leads. The helper first caches the product list fetched from the server as the home object and
 * grants location access. Each test then hands a sale model to the screen through a static field,
 * waits for its areas, checks coverage and confirms a building number in the bottom sheet. The
 * screens change that same sale object, so the test reads sale type, area code and building from
 * it. One path ends on two early sale packages; the other goes through an offer alert, a speed
 * filter and the package summary.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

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

/** The sale's location step (with and without a map) to the packages: coverage, building number, offers, new line, package. */
@RunWith(RobolectricTestRunner.class)
public class SaleLocationToPackageTest extends ScreenTestBase {

    /** The device at the place, and the e-shop catalogue cached as the dealer's landing screen does. */
    private void placeDeviceAt(double latitude, double longitude) throws Exception {
        // The catalogue comes from the server named by the acm.server system property and is
        // stored under home before any screen opens.
        String catalogue = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("acm.server") + "ar/appdata/index/productlist").build()).execute().body().string();
        PrefsHelper.saveObject(activity, "home", JsonKey.GSON.fromJson(catalogue, ProductListResponse.class));
        // The permission, the enabled GPS provider and the simulated fix are all set before the
        // screen asks for a location.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
    }

    /** Types the building number in the coverage sheet and confirms it. */
    private static void confirmBuilding(String number) throws Exception {
        // This waits because the sheet appears only after the coverage answer.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RelativeLayout confirm = sheet.findViewById(R.id.confirmBuilding);
        // The confirm button stays disabled until a building number is typed.
        assertFalse(confirm.isEnabled());
        ((EditText) sheet.findViewById(R.id.buildingNumber)).setText(number);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
    }

    @Test
    public void withoutAMapThePlannedAreaMakesAnEarlySaleOfNewLines() throws Exception {
        // At this place the outcome is an early sale in area 130 with two packages offered.
        placeDeviceAt(32.05, 35.91);
        SubmitDataModel sale = new SubmitDataModel();
        sale.setNational("9851000002");
        sale.setNAT_CODE("JO");
        // The screen takes its sale from a static field, so it must be set before open; the
        // results are then read back from this same object.
        ShopLocationFragment.submitDataModel = sale;
        ShopLocationFragment screen = open(new ShopLocationFragment());
        waitFor(() -> !screen.areaList.isEmpty());

        // Coverage is started in code rather than through a button.
        screen.checkCoverage();
        confirmBuilding("7");
        waitFor(() -> current() instanceof PackagesFragment);
        assertEquals("EARLY_SALE", sale.getSALE_TYPE());
        assertEquals("130", sale.getAREA_CODE());
        assertEquals(2, ((PackagesFragment) current()).recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void coveredPlaceLeadsThroughTheOffersToThePickedPackage() throws Exception {
        placeDeviceAt(31.95, 35.88);

        SubmitDataModel sale = new SubmitDataModel();
        sale.setNational("9851000001");
        sale.setNAT_CODE("JO");
        sale.setIsNewSale(true);
        SelectLocationFragment.submitData = sale;
        SelectLocationFragment screen = open(new SelectLocationFragment());
        // Waits for the area list, whose first entry here has the id PLANNED.
        waitFor(() -> !screen.areas.isEmpty());
        assertEquals("PLANNED", screen.areas.get(0).getId());

        screen.checkCoverage();
        confirmBuilding("12");

        // The customer has a mobile line: the dealer is asked, and sells a new line.
        waitFor(() -> latestAlert() != null && latestAlert().getAlertType() == SweetAlertDialog.WARNING_TYPE);
        // By the time the alert shows, the sale is already typed as a normal sale in area 110 with
        // building 12 stored.
        assertEquals("NORMAL_SALE", sale.getSALE_TYPE());
        assertEquals("110", sale.getAREA_CODE());
        assertEquals("12", sale.getBuildingNumber());
        // Confirming the alert chooses the new line and opens the packages screen.
        latestAlert().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();

        PackagesFragment packages = (PackagesFragment) current();
        assertEquals(2, packages.recyclerView.getAdapter().getItemCount());
        // The filter by speed keeps the 300 package only.
        packages.llFilter.performClick();
        idle();
        Spinner speeds = packages.filterDialog.findViewById(R.id.spinnerSpeed);
        // The scan starts at position 1 and selects the entry equal to 300, which narrows the list
        // from two rows to one.
        for (int i = 1; i < speeds.getCount(); i++) {
            if (speeds.getItemAtPosition(i).equals("300")) speeds.setSelection(i);
        }
        idle();
        assertEquals(1, packages.recyclerView.getAdapter().getItemCount());
        // Tapping the one remaining row opens its summary.
        tapRow(packages.recyclerView, 0);
        PackageSummaryFragment summary = (PackageSummaryFragment) current();
        assertEquals("ألياف 300", summary.productNameText.getText().toString());
        assertTrue(summary.speedText.getText().toString().endsWith("300"));
        // A new line leaves the sale marked as no migration, 0.
        assertEquals("0", sale.getIsMigration());
    }
}
