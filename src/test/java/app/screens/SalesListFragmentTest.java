package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirefen.acmapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "My sales" from the bottom navigation: the dealer's sales, filtered by status, and one sale's details. */
@RunWith(RobolectricTestRunner.class)
public class SalesListFragmentTest extends ScreenTestBase {

    @Test
    public void statusFilterNarrowsTheListAndARowOpensItsDetails() throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.mySales);
        idle();
        SalesListFragment screen = (SalesListFragment) current();
        RecyclerView list = screen.recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        screen.statusSpinner.setSelection(2);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("R", server.lastRequest("api/ACM/SUMMARY_DETAILS_INFO").get("STATUS_FLAG"));

        tapRow(list, 0);
        SaleDetailsFragment details = (SaleDetailsFragment) current();
        assertEquals("SUB-7003", details.numberTv.getText().toString());
        assertEquals("تم رفض العملية", details.statusTv.getText().toString());
        assertTrue(details.customerNameTv.getText().toString().contains("فراس"));
    }
}
