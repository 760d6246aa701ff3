/*
 * Shows the offers screen for a dealer flagged IS_UFA. The product catalogue is fetched from the
 * server and cached under "home", then the screen lists the offers. The test checks the number of
 * rows, that offer names come from the cached catalogue, and that the speed filter narrows the
 * list.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.ProductListResponse;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiClient;
import backend.BackendServer;
import json.JsonKey;
import okhttp3.Request;
import prefs.PrefsHelper;

/** The available-offers catalogue of a fiber dealer: offers from the stand-in, named from the cached catalogue, filtered by speed. */
@RunWith(RobolectricTestRunner.class)
public class AvailableOffersFragmentTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stop() {
        server.shutdown();
    }

    @Test
    public void fiberOffersAreListedWithCatalogueNamesAndFilteredBySpeed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScreenTestBase.signIn();
        // IS_UFA selects the fiber offers call whose DEALER_ID is checked below.
        PrefsHelper.putBoolean(context, "IS_UFA", true);
        // The app's shared OkHttp client fetches the catalogue synchronously on the test thread.
        String catalogue = ApiClient.httpClient().newCall(new Request.Builder()
                .url("https://eshop.example/ar/appdata/index/productlist").build()).execute().body().string();
        PrefsHelper.saveObject(context, "home", JsonKey.GSON.fromJson(catalogue, ProductListResponse.class));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The static submitData has to be set before the screen opens.
        AvailableOffersFragment.submitData = new SubmitDataModel();
        AvailableOffersFragment fragment = new AvailableOffersFragment();
        activity.openFragment(fragment, "");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerAvailableBundle);
        ScreenTestBase.waitFor(() -> list.getAdapter() != null);
        // A short idle lets the RecyclerView lay out its rows, so getChildAt(0) exists.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(2, list.getAdapter().getItemCount());
        // The dealer id sent is the signed-in user's id, 101.
        assertEquals("101", server.lastRequest("api/acm/GetOffersByNIDDynamic_UFA").get("DEALER_ID"));
        assertEquals("ألياف 100", ((TextView) list.getChildAt(0).findViewById(R.id.productName)).getText().toString());

        fragment.filterLayout.performClick();
        Spinner speeds = fragment.filterDialog.findViewById(R.id.spinnerSpeed);
        // Position 0 is skipped and only real speed values are compared; choosing 300 applies the
        // filter once the looper idles.
        for (int i = 1; i < speeds.getCount(); i++) {
            if ("300".equals(speeds.getItemAtPosition(i))) speeds.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Only one of the two offers has speed 300.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("300", fragment.filteredOffers.get(0).getSpeed());
    }
}
