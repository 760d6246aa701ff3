/*
 * Opens the subscription choice, answers yes, and fills the form that follows once its operator
 * and internet type spinners have loaded four entries each. The next button must stay disabled
 * until the communication date is also set. The client the server then stores must carry the
 * entered values.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A customer with another operator: the form loads the lookups, stays locked until complete, then sends the client. */
@RunWith(RobolectricTestRunner.class)
public class PointailFormFragmentTest extends ScreenTestBase {

    @Test
    public void completedFormSendsTheClientWithTheChosenOperatorAndType() throws Exception {
        SubscriptionChoiceFragment question = open(new SubscriptionChoiceFragment());
        question.yesButton.performClick();
        idle();
        PointailFormFragment screen = (PointailFormFragment) current();
        // Four entries in each spinner show that both lookups have arrived.
        waitFor(() -> screen.operatorSpinner.getCount() == 4 && screen.internetTypeSpinner.getCount() == 4);

        screen.customerNameInput.setText("سامر يوسف");
        screen.contactPrefixSpinner.setSelection(1);
        screen.mobileNumberInput.setText("1234567");
        screen.operatorSpinner.setSelection(2);
        screen.internetTypeSpinner.setSelection(1);
        screen.endDateView.setText("2025-6-30");
        idle();
        assertFalse(screen.nextButton.isEnabled());
        screen.communicationDateView.setText("2025-1-15");
        // The check is called directly to recompute the button after the last field is set in
        // code.
        screen.checkSubmitOperatorData();
        assertTrue(screen.nextButton.isEnabled());

        screen.nextButton.performClick();
        waitFor(() -> server.state().has("clients"));
        JsonObject client = server.state().getAsJsonArray("clients").get(0).getAsJsonObject();
        assertEquals("سامر يوسف", client.get("name").getAsString());
        // The prefix at position 1 joined with the seven typed digits gives 0791234567.
        assertEquals("0791234567", client.get("mobile").getAsString());
        // In this data the ids sent equal the positions picked: 2 for the operator and 1 for the
        // type.
        assertEquals("2", client.get("operator_id").getAsString());
        assertEquals("1", client.get("subscription_type_id").getAsString());
        assertEquals("2025-6-30", client.get("end_date").getAsString());
        waitFor(() -> latestAlert() != null);
    }
}
