/*
 * Opens the order status screen for an order built in code, presses the status check and then
 * inspects the server's recorded state. An accepted order is followed through the approvals list,
 * whose sequence_id is the line number used to find the matching sale and its package code. The
 * lead id set on every order is used to check that the lead reaches its final status. A rejected
 * order must show the reject buttons with nothing completed. One test first logs in through the
 * login screen, so the sale runs as a 4G seller.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.LoginActivity;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.GetOffersByNIDModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefsHelper;
import start.StartApp;

/** The order status screen: the customer's decision, then the subscription and the follow-up calls. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusFragmentTest extends ScreenTestBase {

    /**
     * Linear search of the named array in the server state for the first object whose key, read as
     * a string, equals value; it returns null when no object matches.
     */
    private JsonObject find(String list, String key, String value) {
        for (int i = 0; i < server.state().getAsJsonArray(list).size(); i++) {
            JsonObject o = server.state().getAsJsonArray(list).get(i).getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    private OrderStatusFragment openOrder(String orderId) throws Exception {
        // Refcursor is an inner class, so creating it needs an outer GetOffersByNIDModel instance.
        GetOffersByNIDModel.Refcursor pkg = new GetOffersByNIDModel().new Refcursor();
        pkg.setPackageCode("FTTH100");
        SubmitDataModel order = new SubmitDataModel();
        order.setRefcursor(pkg);
        return openOrder(orderId, order);
    }

    /**
     * Fills the same customer, lead 5001 and incident into any order, so callers only choose the
     * package or sale.
     */
    private OrderStatusFragment openOrder(String orderId, SubmitDataModel order) throws Exception {
        order.setNational("9851000001");
        order.setFirstname("خالد");
        order.setLastname("محمود");
        order.setContactNumber("0791000001");
        order.setWriteOffAmount("0");
        order.setTDDNumber("");
        order.setLEAD_ID("5001");
        order.setIncident_number("880001");
        // The order id is stored as ACM_ID before the fragment is created with the same id.
        PrefsHelper.putString(activity, "ACM_ID", orderId);
        OrderStatusFragment fragment = OrderStatusFragment.newInstance(order, orderId);
        return open(fragment);
    }

    @Test
    public void acceptedFiberOrderIsSubscribedCompletedAndItsLeadClosed() throws Exception {
        PrefsHelper.putBoolean(activity, "IS_UFA", true);
        OrderStatusFragment fragment = openOrder("9001");

        fragment.checkStatusButton.performClick();
        // Waits for both flags, since the sale row is looked up from this approval right after.
        waitFor(() -> find("approvals", "id", "9001").has("completed") && find("approvals", "id", "9001").has("account_created"));
        JsonObject order = find("approvals", "id", "9001");
        // The approval's sequence_id is the MSISDN of the created sale, which links approval 9001
        // to its row in sales.
        String msisdn = order.get("sequence_id").getAsString();
        assertEquals("FTTH100", find("sales", "MSISDN", msisdn).get("PKG_CODE").getAsString());
        // The lead given through setLEAD_ID must reach status 60.
        waitFor(() -> find("leads", "lead_id", "5001").get("status").getAsString().equals("60"));
        assertEquals(View.VISIBLE, fragment.successButton.getVisibility());
    }

    @Test
    public void fourGSellersAcceptedSaleEndsInTheFourGSubscriptionWithTheScannedSim() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartApp.settle(login);
        login.userNameField.setText("0790000007");
        login.passwordField.setText("Usale@107");
        login.findViewById(R.id.loginBtn).performClick();
        // The main activity reached after login replaces the shared activity, so the order opens
        // under this seller.
        activity = (MainActivity) StartApp.open(StartApp.settle(login));
        SubmitDataModel sale = saleOf("4G-TDD-50"); // a package that comes with a device, bought later
        sale.setSimSerial("8996277000000000001");
        OrderStatusFragment fragment = openOrder("9001", sale);

        fragment.checkStatusButton.performClick();
        waitFor(() -> find("approvals", "id", "9001").has("completed"));
        // The SIM serial set on the sale must be the one sent in the 4G subscription request.
        assertEquals("8996277000000000001", server.lastRequest("api/ACM/UsaleCreate4GSubscription").get("SIM_SERIAL"));
        String msisdn = find("approvals", "id", "9001").get("sequence_id").getAsString();
        assertEquals("4G-TDD-50", find("sales", "MSISDN", msisdn).get("PKG_CODE").getAsString());
    }

    @Test
    public void rejectedOrderOffersAnotherPackageOrExit() throws Exception {
        OrderStatusFragment fragment = openOrder("9002");
        fragment.checkStatusButton.performClick();
        // For order 9002 the reject buttons show, the pending ones hide, and no completion is
        // recorded.
        waitFor(() -> fragment.rejectButtons.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.pendingButtons.getVisibility());
        assertFalse(find("approvals", "id", "9002").has("completed"));
    }
}
