/*
 * Opens AvailableAreaFragment in MainActivity with location permissions granted and a
 * BackendServer answering its calls. One test checks the area list and its autocomplete filter.
 * The other places the device at two points and reads which kind of alert the coverage check
 * shows. checkAt sets the position and waits for a new alert, and latestAlert returns the newest
 * dialog only when it is a SweetAlertDialog.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.screens.ScreenTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListAdapter;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** The available-areas screen: the area list from the GIS stand-in, and the coverage check at the device's position. */
@RunWith(RobolectricTestRunner.class)
public class AvailableAreaFragmentTest {

    private BackendServer server;
    private AvailableAreaFragment fragment;

    @Before
    public void open() throws Exception {
        server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the screen opens, because the coverage
        // check reads the device's position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ScreenTestBase.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = new AvailableAreaFragment();
        activity.openFragment(fragment, "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.shutdown();
    }

    @Test
    public void areasArriveAndAreSuggestedByEitherName() throws Exception {
        waitFor(() -> fragment.areaAutoComplete.getAdapter() != null);
        // Once the adapter exists, every area in the server's state must be in the screen's list.
        assertEquals(server.state().getAsJsonArray("areas").size(), fragment.areas.size());

        ListAdapter adapter = fragment.areaAutoComplete.getAdapter();
        ((android.widget.Filterable) adapter).getFilter().filter("khal");
        // The lower-case fragment khal must leave exactly Khalda.
        waitFor(() -> adapter.getCount() == 1 && "Khalda".equals(adapter.getItem(0)));
    }

    @Test
    public void coverageCheckSendsThePositionAndTellsCoveredFromNotCovered() throws Exception {
        waitFor(() -> fragment.areaAutoComplete.getAdapter() != null);
        // Latitude 31.95, longitude 35.88 is a covered point and gives a success alert.
        checkAt(31.95, 35.88);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, latestAlert().getAlertType());
        // The request path puts longitude before latitude: 35.88/31.95.
        assertTrue(server.lastRequest("GisRestService/RestServiceImpl.svc/getFiberCoverage/35.88/31.95") != null);

        latestAlert().dismiss();
        // Dismissing first ensures the next alert is a new one; 30.0, 36.0 lies outside coverage
        // and gives a warning.
        checkAt(30.0, 36.0);
        assertEquals(SweetAlertDialog.WARNING_TYPE, latestAlert().getAlertType());
    }

    private void checkAt(double lat, double lng) throws InterruptedException {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The network provider is enabled and given a last known fix at the requested coordinates.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        // The alert shown before the tap is kept, so the wait accepts only a different alert that
        // is showing.
        SweetAlertDialog before = latestAlert();
        fragment.getView().findViewById(R.id.relMyLocation).performClick();
        waitFor(() -> latestAlert() != null && latestAlert() != before && latestAlert().isShowing());
    }

    private static SweetAlertDialog latestAlert() {
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog ? (SweetAlertDialog) ShadowDialog.getLatestDialog() : null;
    }
}
