/*
 * Drives the lead details screen through a transfer: it opens lead 5003, ticks the action whose
 * status id is 43, confirms it, then types receiver numbers into the dialog's transfer field. A
 * number outside the dealer's team must raise a refusal alert, while a teammate's number must
 * reveal the content layout with the receiver's name. The last check reads the request the server
 * recorded for the team check.
 */
package app.screens;

import static app.screens.ScreenTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Transferring a lead: the receiver's number is checked to belong to the dealer's team before the transfer is offered. */
@RunWith(RobolectricTestRunner.class)
public class LeadTransferCheckTest extends ScreenTestBase {

    @Test
    public void teammateIsShownAndADealerOfAnotherTeamIsRefused() throws Exception {
        // The lead id is a static field the fragment reads, so it must be set before open.
        LeadDetailsFragment.leadId = "5003";
        LeadDetailsFragment fragment = open(new LeadDetailsFragment());
        waitFor(() -> fragment.actions != null);
        fragment.actionButton.performClick();
        idle();
        RecyclerView list = fragment.actionsList;
        // Measuring and laying out with a tall frame makes the list bind its rows; otherwise
        // findViewHolderForAdapterPosition returns null for them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < fragment.actions.length; i++) {
            if (fragment.actions[i].getLeadStatusId().equals("43")) {
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checBox).performClick();
            }
        }
        fragment.actionDialog.findViewById(R.id.action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The transfer field belongs to the dialog opened by the action button, so it is looked up
        // in the newest dialog.
        EditText number = latestDialogView(R.id.etNumberTransfer);

        number.setText("0790000004");
        fragment.mainButton.performClick();
        waitFor(() -> latestAlert() != null);
        assertEquals("المستخدم ليس ضمن فريقك", latestAlert().getTitleText());
        // The refusal is closed before the same field is reused for a teammate's number.
        latestAlert().dismiss();

        number.setText("0790000005");
        fragment.mainButton.performClick();
        waitFor(() -> fragment.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("الإسم : ليلى حسن", fragment.statusView.getText().toString());
        assertEquals("105", fragment.pendingText);
        // The typed 0790000005 is expected to arrive as 962790000005, with its leading 0 replaced
        // by 962.
        assertEquals("962790000005", server.lastRequest("api/acm/CHECK_IF_SAME_TEAM").get("DEST_NUMBER"));
    }

    /**
     * Looks up a view in whichever dialog was shown last; it returns null when that dialog has no
     * view with the id.
     */
    private static EditText latestDialogView(int id) {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id);
    }
}
