/*
 * Drives the "My sales" list reached through the bottom navigation. One test picks a status in the
 * spinner, checks that the new request carries status flag R and returns one row, then taps that
 * row to open SaleDetailsFragment. The other adds a fourth sale to the backend state and pulls the
 * list down so it reloads. Both first wait for the three seeded sales, so every later count is
 * compared with a known start.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** "My sales" from the bottom navigation: the dealer's sales, filtered by status, and one sale's details. */
@RunWith(RobolectricTestRunner.class)
public class SalesListFragmentTest extends ScreenTestBase {

    @Test
    public void statusFilterNarrowsTheListAndARowOpensItsDetails() throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.mySales);
        // Runs the navigation's fragment transaction so current() returns the list.
        idle();
        SalesListFragment screen = (SalesListFragment) current();
        RecyclerView list = screen.recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // Spinner index 2 is sent as STATUS_FLAG "R", as the request asserted below shows.
        screen.statusSpinner.setSelection(2);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("R", server.lastRequest("api/ACM/SUMMARY_DETAILS_INFO").get("STATUS_FLAG"));

        // With one row left after filtering, position 0 is the refused sale whose details are
        // checked.
        tapRow(list, 0);
        SaleDetailsFragment details = (SaleDetailsFragment) current();
        assertEquals("SUB-7003", details.numberTv.getText().toString());
        assertEquals("تم رفض العملية", details.statusTv.getText().toString());
        assertTrue(details.customerNameTv.getText().toString().contains("فراس"));
    }

    /** A finger drags the list down past the spinner's trigger and lets go. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Four Y positions: down at 100, a short move to 140, then a long move to 1500 well past
        // the trigger, with the release at the same 1500. X stays at 300 throughout.
        float[] ys = {100, 140, 1500, 1500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Event times step by 20 ms (0, 20, 40, 60) from a down time of 0, with no meta state.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, actions[i], 300, ys[i], 0));
        }
        // The spinner's settling animation, whose end starts the refresh, is not drawn under
        // Robolectric: it is ended here.
        Field settled = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        // The listener field is private in SwipeRefreshLayout, so reflection is needed to reach
        // it.
        settled.setAccessible(true);
        ((Animation.AnimationListener) settled.get(layout)).onAnimationEnd(null);
    }

    @Test
    public void pullingTheListShowsASaleMadeMeanwhile() throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.mySales);
        idle();
        SalesListFragment screen = (SalesListFragment) current();
        waitFor(() -> screen.recyclerView.getAdapter() != null && screen.recyclerView.getAdapter().getItemCount() == 3);
        // deepCopy keeps the new entry separate from the first sale; only REF_ID differs.
        JsonObject sale = server.state().getAsJsonArray("sales").get(0).getAsJsonObject().deepCopy();
        sale.addProperty("REF_ID", "SUB-7010");
        // Added straight to the backend state, so only a reload can raise the count from 3 to 4.
        server.state().getAsJsonArray("sales").add(sale);

        pull(screen.swipeRefresh);
        waitFor(() -> screen.recyclerView.getAdapter().getItemCount() == 4);
    }
}
