/*
 * Follows an accepted fibre order for a customer whose account has a write-off. Pressing the
 * status check on OrderStatusFragment pays 35.5 on account ACC-2001, then creates the
 * subscription. The test reads the first payment and the last sale from the backend state. It
 * checks that the sale carries that payment's id and that the success alert's title ends with the
 * new line's MSISDN.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pedant.SweetAlert.SweetAlertDialog;
import prefs.PrefsHelper;

/** An accepted fibre order of a customer with an unpaid account: the write-off is paid, then the line is created with that payment. */
@RunWith(RobolectricTestRunner.class)
public class WriteOffPaymentTest extends ScreenTestBase {

    @Test
    public void writeOffIsPaidBeforeTheSubscription() throws Exception {
        PrefsHelper.putBoolean(activity, "IS_UFA", true);
        // saleOf requests the fibre offers for the national id it sets and keeps the FTTH100 row.
        SubmitDataModel order = saleOf("FTTH100");
        order.setFirstname("منى");
        order.setLastname("عادل");
        order.setContactNumber("0791000002");
        order.setTDDNumber("");
        order.setIncident_number("880002");
        order.setWriteOffAccountID("ACC-2001");
        order.setWriteOffAmount("35.5");
        order.setWriteOffStatus("WRITE_OFF");
        // 9001 is stored as ACM_ID and also passed to newInstance, so both sources agree.
        PrefsHelper.putString(activity, "ACM_ID", "9001");
        OrderStatusFragment screen = open(OrderStatusFragment.newInstance(order, "9001"));

        screen.checkStatusButton.performClick();
        // Only a SUCCESS alert ends the wait; other alert types along the way are passed over.
        waitFor(() -> latestAlert() != null && latestAlert().getAlertType() == SweetAlertDialog.SUCCESS_TYPE);

        JsonObject payment = server.state().getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("ACC-2001", payment.get("ACCOUNT_ID").getAsString());
        assertEquals("35.5", payment.get("AMOUNT").getAsString());
        JsonArray sales = server.state().getAsJsonArray("sales");
        // The newest entry is the sale this flow created, after any seeded sales.
        JsonObject sale = sales.get(sales.size() - 1).getAsJsonObject();
        // The sale's PAY_WRITEOFF_ID must equal the payment's PAYMENT_ID, which ties the
        // subscription to the payment made before it.
        assertEquals(payment.get("PAYMENT_ID").getAsString(), sale.get("PAY_WRITEOFF_ID").getAsString());
        assertTrue(latestAlert().getTitleText().endsWith(sale.get("MSISDN").getAsString()));
    }
}
