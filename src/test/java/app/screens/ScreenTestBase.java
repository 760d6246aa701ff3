package app.screens;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.GetOffersByNIDModel;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.OffersResponseModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.SalesApi;
import app.callback.ResponseCallback;

import backend.BackendServer;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.gson.JsonObject;
import json.JsonKey;
import prefs.PrefsHelper;

/** The dealer signed in, the stand-in server up and the main activity open, for the sales screens' tests. */
abstract class ScreenTestBase {
    BackendServer server;
    MainActivity activity;

    @Before
    public void startUp() throws Exception {
        server = BackendServer.start();
        signIn("ALLOW_TRACKING", "ALLOW_MIGRATION");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Stores dealer 101's sign-in as the server gives it (each ALLOW_ flag Y or N), as the app does before the main screen. */
    static void signIn(String... allowed) {
        JsonObject login = JsonKey.GSON.fromJson("{\"ID\":\"101\",\"USER_NAME\":\"962790000001\",\"BILLING_NUMBER\":\"962790000001\","
                + "\"ENCRYPTION_KEY\":\"dealer1-key-0123456789abcdefghij\",\"ENCRYPTION_IV\":\"dealer1-iv-01234\"}", JsonObject.class);
        for (String flag : new String[]{"ALLOW_4G", "ALLOW_5G", "ALLOW_ACM", "ALLOW_LEADS", "ALLOW_UWALLET", "ALLOW_BUSINESS",
                "ALLOW_USALE", "ALLOW_TRACKING", "ALLOW_SURVEY", "ALLOW_REFERRAL", "ALLOW_MIGRATION", "ALLOW_SME"}) {
            login.addProperty(flag, Arrays.asList(allowed).contains(flag) ? "Y" : "N");
        }
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), "Login", JsonKey.GSON.fromJson(login, LoginModel.class));
    }

    @After
    public void shutDown() {
        server.shutdown();
    }

    /** The screen open in the main activity. */
    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Lays the list out so its rows exist, then taps the row. */
    static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** A sale of the given fibre, 5G or 4G package, as the offers request gives it. */
    SubmitDataModel saleOf(String packageCode) throws Exception {
        SubmitDataModel sale = new SubmitDataModel();
        sale.setNational("9851000002");
        sale.setNAT_CODE("JO");
        Object[] offers = new Object[1];
        ResponseCallback answer = new ResponseCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                offers[0] = result;
            }

            @Override
            public void onError(String message) {
                offers[0] = message;
            }
        };
        if (packageCode.startsWith("FTTH")) {
            new SalesApi().getOffersByNid(sale, "101", answer);
        } else {
            sale.setType4G("ALL");
            if (packageCode.startsWith("5G")) new SalesApi().get5GProducts(activity, sale, answer);
            else new SalesApi().get4GProducts(activity, sale, answer);
        }
        waitFor(() -> offers[0] != null);
        List<GetOffersByNIDModel.Refcursor> rows = offers[0] instanceof GetOffersByNIDModel
                ? ((GetOffersByNIDModel) offers[0]).getRefcursor() : ((OffersResponseModel) offers[0]).getRefcursor();
        for (GetOffersByNIDModel.Refcursor row : rows) {
            if (row.getPackageCode().equals(packageCode)) sale.setRefcursor(row);
        }
        return sale;
    }

    /** Opens the screen in the main activity as the app does and lets it draw. */
    <T extends Fragment> T open(T fragment) {
        activity.openFragment(fragment, "test");
        idle();
        return fragment;
    }

    /** The sweet alert shown last, or null. */
    static SweetAlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SweetAlertDialog && dialog.isShowing() ? (SweetAlertDialog) dialog : null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Both location providers off. */
    LocationManager locationOff() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        return manager;
    }

    /** Location allowed and known from the network provider at the given place. */
    void locationAt(double latitude, double longitude) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = locationOff();
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }
}
