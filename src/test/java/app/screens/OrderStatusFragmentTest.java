package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.google.gson.JsonObject;
import com.mirefen.acmapp.models.GetOffersByNIDModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefsHelper;

/** The order status screen: the customer's decision, then the subscription and the follow-up calls. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusFragmentTest extends ScreenTestBase {

    private JsonObject find(String list, String key, String value) {
        for (int i = 0; i < server.state().getAsJsonArray(list).size(); i++) {
            JsonObject o = server.state().getAsJsonArray(list).get(i).getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    private OrderStatusFragment openOrder(String orderId) throws Exception {
        SubmitDataModel order = new SubmitDataModel();
        order.setNational("9851000001");
        order.setFirstname("خالد");
        order.setLastname("محمود");
        order.setContactNumber("0791000001");
        order.setWriteOffAmount("0");
        order.setTDDNumber("");
        order.setLEAD_ID("5001");
        order.setIncident_number("880001");
        GetOffersByNIDModel.Refcursor pkg = new GetOffersByNIDModel().new Refcursor();
        pkg.setPackageCode("FTTH100");
        order.setRefcursor(pkg);
        PrefsHelper.putString(activity, "ACM_ID", orderId);
        OrderStatusFragment fragment = OrderStatusFragment.newInstance(order, orderId);
        return open(fragment);
    }

    @Test
    public void acceptedFiberOrderIsSubscribedCompletedAndItsLeadClosed() throws Exception {
        PrefsHelper.putBoolean(activity, "IS_UFA", true);
        OrderStatusFragment fragment = openOrder("9001");

        fragment.checkStatusButton.performClick();
        waitFor(() -> find("approvals", "id", "9001").has("completed") && find("approvals", "id", "9001").has("account_created"));
        JsonObject order = find("approvals", "id", "9001");
        String msisdn = order.get("sequence_id").getAsString();
        assertEquals("FTTH100", find("sales", "MSISDN", msisdn).get("PKG_CODE").getAsString());
        waitFor(() -> find("leads", "lead_id", "5001").get("status").getAsString().equals("60"));
        assertEquals(View.VISIBLE, fragment.successButton.getVisibility());
    }

    @Test
    public void rejectedOrderOffersAnotherPackageOrExit() throws Exception {
        OrderStatusFragment fragment = openOrder("9002");
        fragment.checkStatusButton.performClick();
        waitFor(() -> fragment.rejectButtons.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.pendingButtons.getVisibility());
        assertFalse(find("approvals", "id", "9002").has("completed"));
    }
}
