/*
 * Exercises the leads screens against the BackendServer's leads array, which is read back by lead
 * id after each action. AllLeadsFragment splits leads into new and in-progress lists, and
 * DealerLandingFragment shows a count on the bottom-navigation badge. LeadDetailsFragment loads a
 * lead's actions before any status can be chosen. The choose helper opens the action dialog, ticks
 * one status by id and presses the action button. Follow-up dialogs then collect a subscription
 * number, a transfer number, a call date or a commitment before the status is stored.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The leads list and the lead screen against the stand-in leads service: its status actions and number reveal. */
@RunWith(RobolectricTestRunner.class)
public class LeadDetailsFragmentTest extends ScreenTestBase {

    /**
     * Scans the server's leads for a matching lead_id and returns null when none matches, so
     * reading a field of an unknown id throws.
     */
    private JsonObject lead(String id) {
        for (int i = 0; i < server.state().getAsJsonArray("leads").size(); i++) {
            JsonObject lead = server.state().getAsJsonArray("leads").get(i).getAsJsonObject();
            if (lead.get("lead_id").getAsString().equals(id)) return lead;
        }
        return null;
    }

    private LeadDetailsFragment openLead(String leadId) throws Exception {
        // The screen takes its lead id from this static field, which must be set before the
        // fragment is created and opened.
        LeadDetailsFragment.leadId = leadId;
        LeadDetailsFragment fragment = new LeadDetailsFragment();
        open(fragment);
        // Actions load asynchronously; choosing before they arrive would find nothing to tick.
        waitFor(() -> fragment.actions != null);
        return fragment;
    }

    /** Opens the action dialog and ticks the status with this id, as the user does. */
    private void choose(LeadDetailsFragment fragment, String statusId) {
        fragment.actionButton.performClick();
        idle();
        RecyclerView list = fragment.actionsList;
        // Measuring and laying the RecyclerView out on a 1000 by 4000 area makes it bind its rows,
        // so findViewHolderForAdapterPosition returns a holder for each action rather than null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Ticks every action whose status id matches; the actions array and the list share
        // positions.
        for (int i = 0; i < fragment.actions.length; i++) {
            if (fragment.actions[i].getLeadStatusId().equals(statusId)) {
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checBox).performClick();
            }
        }
        // Pressing the dialog's action button applies the ticked status.
        fragment.actionDialog.findViewById(R.id.action).performClick();
        idle();
    }

    @Test
    public void dealerHomeCountsTheLeadsOnTheLeadsTab() throws Exception {
        signIn("ALLOW_LEADS", "ALLOW_ACM");
        DealerLandingFragment home = open(new DealerLandingFragment());
        waitFor(() -> MainActivity.bottomNav.findViewById(R.id.numberBadge) != null);
        // The badge shows 2 as the count of this dealer's leads.
        assertEquals("2", ((TextView) MainActivity.bottomNav.findViewById(R.id.numberBadge)).getText().toString());
        assertEquals(View.VISIBLE, home.leadsContainer.getVisibility());
    }

    @Test
    public void leadsAreSplitIntoNewAndInProgress() throws Exception {
        AllLeadsFragment list = open(new AllLeadsFragment());
        waitFor(() -> list.newLeadText != null && list.newLeadText.getVisibility() == View.VISIBLE);
        // One new lead, 5001, and two in progress.
        assertEquals(1, list.leadsRecycler.getAdapter().getItemCount());
        assertEquals("5001", list.leads.get(0).getLeadId());
        assertEquals(2, list.progressRecycler.getAdapter().getItemCount());
        assertEquals(View.GONE, list.noLeadsText.getVisibility());
    }

    @Test
    public void noLeadsShowsTheEmptyText() throws Exception {
        // Replacing the leads with an empty array makes the list show its empty text.
        server.state().add("leads", new JsonArray());
        AllLeadsFragment list = open(new AllLeadsFragment());
        waitFor(() -> list.noLeadsText != null && list.noLeadsText.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anUnknownLeadLeavesItsScreen() throws Exception {
        LeadDetailsFragment.leadId = "9999";
        open(new LeadDetailsFragment());
        // With no lead 9999 the detail screen leaves, so the test waits for another fragment to
        // become current.
        waitFor(() -> !(current() instanceof LeadDetailsFragment));
    }

    @Test
    public void chosenStatusIsSavedForTheLead() throws Exception {
        LeadDetailsFragment fragment = openLead("5003");
        // The view shows the lead's customer name after a fixed label, taken from the server's
        // cusomer_name field.
        assertEquals("اسم الزبون :" + lead("5003").get("cusomer_name").getAsString(), fragment.packageNameView.getText().toString());

        choose(fragment, "45");
        // Status 45 is saved together with its fixed note.
        waitFor(() -> lead("5003").get("status").getAsString().equals("45"));
        assertEquals("لا يوجد رد", lead("5003").get("note").getAsString());
    }

    @Test
    public void actionWithoutAChoiceSendsNothing() throws Exception {
        LeadDetailsFragment fragment = openLead("5003");
        fragment.actionButton.performClick();
        fragment.actionDialog.findViewById(R.id.action).performClick();
        idle();
        // With no status ticked, the lead keeps its starting status 41.
        assertEquals("41", lead("5003").get("status").getAsString());
    }

    @Test
    public void revealingTheNumberRecordsItAndDialsIt() throws Exception {
        LeadDetailsFragment fragment = openLead("5001");
        // The number stays hidden until the confirm prompt is accepted.
        assertEquals(View.GONE, fragment.msisdnVisibleLayout.getVisibility());

        fragment.callButton.performClick();
        SweetAlertDialog prompt = latestAlert();
        prompt.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // Accepting records the reveal on the server, shows the number and starts a dial intent.
        waitFor(() -> lead("5001").get("msisdn_seen").getAsInt() == 1);
        waitFor(() -> fragment.msisdnVisibleLayout.getVisibility() == View.VISIBLE);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The dial Uri uses the lead's number in international form.
        assertEquals("tel:962791110001", dial.getData().toString());
    }

    @Test
    public void manualCloseSendsTheSubscriptionNumber() throws Exception {
        LeadDetailsFragment fragment = openLead("5003");
        choose(fragment, "61");
        EditText number = fragment.actionDialog.findViewById(R.id.etNumberSubscription);

        // A three-digit number is refused and the status stays 41.
        number.setText("123");
        fragment.actionDialog.findViewById(R.id.btnSend).performClick();
        idle();
        assertEquals("41", lead("5003").get("status").getAsString());

        number.setText("1234567");
        fragment.actionDialog.findViewById(R.id.btnSend).performClick();
        waitFor(() -> lead("5003").get("status").getAsString().equals("61"));
        // The typed 1234567 is stored as closed_msisdn 962111234567.
        assertEquals("962111234567", lead("5003").get("closed_msisdn").getAsString());
    }

    @Test
    public void leadIsTransferredToATeamMateOnceTheNumberIsChecked() throws Exception {
        LeadDetailsFragment fragment = openLead("5003");
        choose(fragment, "43");
        ((EditText) fragment.actionDialog.findViewById(R.id.etNumberTransfer)).setText("0790000005");
        // Sending the number first checks it; the team's name appears before the transfer button
        // is pressed.
        fragment.actionDialog.findViewById(R.id.btnSend).performClick();
        waitFor(() -> fragment.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("اسم الفريق : فريق عمان الشمالي", fragment.noteView.getText().toString());

        fragment.actionDialog.findViewById(R.id.btnTransfer).performClick();
        // The transfer moves the lead to user 105, the one behind the checked number.
        waitFor(() -> lead("5003").get("ufa_user").getAsString().equals("105"));
    }

    @Test
    public void unavailableCustomerCancelsTheLead() throws Exception {
        LeadDetailsFragment fragment = openLead("5003");
        fragment.notAvailableButton.performClick();
        // The not-available button sets status 50 without any dialog.
        waitFor(() -> lead("5003").get("status").getAsString().equals("50"));
    }

    @Test
    public void callLaterAndCommitmentAnswersReachTheService() throws Exception {
        LeadDetailsFragment fragment = openLead("5003");
        choose(fragment, "47");
        // Status 47 opens a dialog fragment that asks for the call date.
        assertNotNull(fragment.leadActionDialog.getDialog());
        fragment.leadActionDialog.dateView.setText("2030-01-15");
        fragment.leadActionDialog.getView().findViewById(R.id.btnSendCall).performClick();
        waitFor(() -> lead("5003").get("status").getAsString().equals("47"));
        assertEquals("2030-01-15", lead("5003").get("call_date").getAsString());
        idle();
        // Once the call-later answer is stored, the dialog is no longer added.
        assertFalse(fragment.leadActionDialog.isAdded());

        LeadDetailsFragment second = openLead("5002");
        choose(second, "49");
        // Status 49 opens the commitment dialog, which takes a year and a provider.
        second.leadStatusDialog.yearInput.setText("2026");
        second.leadStatusDialog.providerInput.setText("مزود آخر");
        second.leadStatusDialog.getView().findViewById(R.id.btnSendCommitment).performClick();
        waitFor(() -> lead("5002").get("status").getAsString().equals("49"));
        assertEquals("مزود آخر", lead("5002").get("provider").getAsString());
    }
}
