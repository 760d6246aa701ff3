package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.screens.UiWait.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import cn.pedant.SweetAlert.SweetAlertDialog;
import json.JsonKey;
import prefs.PrefsHelper;

/** The leads list and the lead screen against the stand-in leads service: its status actions and number reveal. */
@RunWith(RobolectricTestRunner.class)
public class LeadDetailsFragmentTest {

    private BackendServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrefsHelper.saveObject(activity, "Login", JsonKey.GSON.fromJson("{\"ID\":\"101\"}", LoginModel.class));
    }

    @After
    public void stop() {
        server.shutdown();
    }

    private JsonObject lead(String id) {
        for (int i = 0; i < server.state().getAsJsonArray("leads").size(); i++) {
            JsonObject lead = server.state().getAsJsonArray("leads").get(i).getAsJsonObject();
            if (lead.get("lead_id").getAsString().equals(id)) return lead;
        }
        return null;
    }

    private LeadDetailsFragment open(String leadId) {
        LeadDetailsFragment.leadId = leadId;
        LeadDetailsFragment fragment = new LeadDetailsFragment();
        activity.openFragment(fragment, "lead");
        waitFor(() -> fragment.actions != null);
        return fragment;
    }

    /** Opens the action dialog and ticks the status with this id, as the user does. */
    private void choose(LeadDetailsFragment fragment, String statusId) {
        fragment.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.actionsList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < fragment.actions.length; i++) {
            if (fragment.actions[i].getLeadStatusId().equals(statusId)) {
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checBox).performClick();
            }
        }
        fragment.actionDialog.findViewById(R.id.action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leadsAreSplitIntoNewAndInProgress() {
        AllLeadsFragment list = new AllLeadsFragment();
        activity.openFragment(list, "leads");
        waitFor(() -> list.newLeadText != null && list.newLeadText.getVisibility() == View.VISIBLE);
        assertEquals(1, list.leadsRecycler.getAdapter().getItemCount());
        assertEquals("5001", list.leads.get(0).getLeadId());
        assertEquals(2, list.progressRecycler.getAdapter().getItemCount());
        assertEquals(View.GONE, list.noLeadsText.getVisibility());
    }

    @Test
    public void chosenStatusIsSavedForTheLead() {
        LeadDetailsFragment fragment = open("5003");
        assertEquals("اسم الزبون :" + lead("5003").get("cusomer_name").getAsString(), fragment.packageNameView.getText().toString());

        choose(fragment, "45");
        waitFor(() -> lead("5003").get("status").getAsString().equals("45"));
        assertEquals("لا يوجد رد", lead("5003").get("note").getAsString());
    }

    @Test
    public void actionWithoutAChoiceSendsNothing() {
        LeadDetailsFragment fragment = open("5003");
        fragment.actionButton.performClick();
        fragment.actionDialog.findViewById(R.id.action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("41", lead("5003").get("status").getAsString());
    }

    @Test
    public void revealingTheNumberRecordsItAndDialsIt() {
        LeadDetailsFragment fragment = open("5001");
        assertEquals(View.GONE, fragment.msisdnVisibleLayout.getVisibility());

        fragment.callButton.performClick();
        SweetAlertDialog prompt = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        waitFor(() -> lead("5001").get("msisdn_seen").getAsInt() == 1);
        waitFor(() -> fragment.msisdnVisibleLayout.getVisibility() == View.VISIBLE);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:962791110001", dial.getData().toString());
    }

    @Test
    public void manualCloseSendsTheSubscriptionNumber() {
        LeadDetailsFragment fragment = open("5003");
        choose(fragment, "61");
        EditText number = fragment.actionDialog.findViewById(R.id.etNumberSubscription);

        number.setText("123");
        fragment.actionDialog.findViewById(R.id.btnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("41", lead("5003").get("status").getAsString());

        number.setText("1234567");
        fragment.actionDialog.findViewById(R.id.btnSend).performClick();
        waitFor(() -> lead("5003").get("status").getAsString().equals("61"));
        assertEquals("962111234567", lead("5003").get("closed_msisdn").getAsString());
    }

    @Test
    public void callLaterAndCommitmentAnswersReachTheService() {
        LeadDetailsFragment fragment = open("5003");
        choose(fragment, "47");
        assertNotNull(fragment.leadActionDialog.getDialog());
        fragment.leadActionDialog.dateView.setText("2030-01-15");
        fragment.leadActionDialog.getView().findViewById(R.id.btnSendCall).performClick();
        waitFor(() -> lead("5003").get("status").getAsString().equals("47"));
        assertEquals("2030-01-15", lead("5003").get("call_date").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.leadActionDialog.isAdded());

        LeadDetailsFragment second = open("5002");
        choose(second, "49");
        second.leadStatusDialog.yearInput.setText("2026");
        second.leadStatusDialog.providerInput.setText("مزود آخر");
        second.leadStatusDialog.getView().findViewById(R.id.btnSendCommitment).performClick();
        waitFor(() -> lead("5002").get("status").getAsString().equals("49"));
        assertEquals("مزود آخر", lead("5002").get("provider").getAsString());
    }
}
