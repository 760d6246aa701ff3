/*
 * Signs in with chosen permissions and opens DealerLandingFragment through ScreenTestBase, then
 * reads the summary grid and the tile views. The first test waits for the four summary values and
 * for the product catalogue to be cached in preferences under "home". The second checks which
 * tiles show for no permissions, for the sale, survey and referral set, and for ACM with the
 * IS_ALLOW_4G flag. Clicking tiles shows which screen each one makes current.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.ProductListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefsHelper;

/** The dealer's home screen: the summary tiles, and which tiles the dealer's permissions show and what they open. */
@RunWith(RobolectricTestRunner.class)
public class DealerLandingFragmentTest extends ScreenTestBase {

    /**
     * Each call signs in again and opens a new landing fragment, so visibilities reflect only the
     * permissions passed here; with none, no tile permission is granted.
     */
    private DealerLandingFragment home(String... allowed) {
        signIn(allowed);
        return open(new DealerLandingFragment());
    }

    /**
     * Reads the value text of the tile at that position; grid children exist only once the
     * adapter's items are laid out.
     */
    private static String tile(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.percentegeTv)).getText().toString();
    }

    @Test
    public void homeShowsTheDealersSummaryAndKeepsTheProductCatalogue() throws Exception {
        DealerLandingFragment landing = home("ALLOW_USALE");
        RecyclerView grid = landing.recyclerView;
        // Waits for all four tiles and for the last one to hold its value, as the summary loads
        // after the grid first shows.
        waitFor(() -> grid.getChildCount() == 4 && tile(grid, 3).equals("7.5"));
        assertEquals("2024-04-22", tile(grid, 0));
        assertEquals("33%", tile(grid, 1));
        assertEquals("2024-04-30", tile(grid, 2));
        // The catalogue is fetched separately and cached in preferences, so it is polled as well.
        waitFor(() -> PrefsHelper.getObject(activity, "home", ProductListResponse.class) != null);
    }

    @Test
    public void tilesFollowThePermissionsAndOpenTheirScreens() {
        DealerLandingFragment landing = home();
        // With no permissions the home, offers and potential-user tiles are hidden.
        assertEquals(View.GONE, landing.homePage.getVisibility());
        assertEquals(View.GONE, landing.availableOffers.getVisibility());
        assertEquals(View.GONE, landing.potentialUser.getVisibility());

        landing = home("ALLOW_USALE", "ALLOW_SURVEY", "ALLOW_REFERRAL");
        assertEquals(View.VISIBLE, landing.homePage.getVisibility());
        assertEquals(View.VISIBLE, landing.availableRegion.getVisibility());
        assertEquals(View.VISIBLE, landing.potentialSales.getVisibility());
        landing.availableRegion.performClick();
        idle();
        assertEquals(AvailableAreaFragment.class, current().getClass());
        // Back returns to the landing before the next tile is tried on the same landing reference.
        activity.onBackPressed();
        idle();
        landing.potentialUser.performClick();
        idle();
        assertEquals(JoinMirefenFragment.class, current().getClass());
        activity.onBackPressed();
        idle();
        landing.availableOffers.performClick();
        idle();
        // The offers screen receives the landing's own submitData object through its static field.
        assertSame(landing.submitData, AvailableOffersFragment.submitData);

        // The 4G flag is stored before the third sign-in, since that landing is built after it.
        PrefsHelper.putBoolean(activity, "IS_ALLOW_4G", true);
        landing = home("ALLOW_ACM");
        assertEquals(View.VISIBLE, landing.availableOffers.getVisibility());
        // Here the available-area tile is hidden while the offers tile shows.
        assertEquals(View.GONE, landing.availableRegion.getVisibility());
        landing.homePage.performClick();
        idle();
        assertEquals(NewOrOldCustomerFragment.class, current().getClass());
        // The home tile opens NewOrOldCustomerFragment with its static selectedData set.
        assertNotNull(NewOrOldCustomerFragment.selectedData);
    }
}
