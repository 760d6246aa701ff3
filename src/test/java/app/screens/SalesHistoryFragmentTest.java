/*
 * Opens the commission history screen with the migration notice switched on and checks what it
 * draws from the backend's data. It expects three rows, the granted and pending totals, a visible
 * notice ending with the dealer's billing number, and the refresh spinner stopped.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dealer's commission history: amounts granted and pending, one row per commission. */
@RunWith(RobolectricTestRunner.class)
public class SalesHistoryFragmentTest extends ScreenTestBase {

    @Test
    public void showsTheDealersCommissionsWithTheWalletNotice() throws Exception {
        SalesHistoryFragment.showMigrationNotice = true;
        SalesHistoryFragment screen = open(new SalesHistoryFragment());
        // The test takes the adapter being set as the sign that the history answer has arrived.
        waitFor(() -> screen.recyclerView.getAdapter() != null);

        assertEquals(3, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("7.5", screen.receivedCommissionText.getText().toString());
        assertEquals("10", screen.notReceivedCommissionText.getText().toString());
        assertEquals(View.VISIBLE, screen.messageText.getVisibility());
        // 962790000001 is the billing number that signIn stores for dealer 101.
        assertTrue(screen.messageText.getText().toString().endsWith("962790000001"));
        // Once the data is shown, the loading spinner must have been turned off.
        assertFalse(screen.refreshLayout.isRefreshing());
    }
}
