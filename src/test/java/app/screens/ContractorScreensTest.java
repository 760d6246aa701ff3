/*
 * Walks the contractor's screens inside a ContractorMainActivity built by Robolectric, reading
 * whichever fragment sits in main_fragment after each step. The first appointment's detail shows
 * the reject reasons. Back then returns to the list, and the second appointment's check-in leads
 * through the building step to the update step.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.ContractorMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contractor's screens: appointments, a contract's detail, reject reasons, and the check-in steps. */
@RunWith(RobolectricTestRunner.class)
public class ContractorScreensTest {

    /**
     * Idling the main looper first lets pending fragment transactions commit, so the lookup sees
     * the screen the last click asked for.
     */
    private static Fragment shown(ContractorMainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    @Test
    public void appointmentOpensItsContractWhoseCheckInLeadsThroughTheBuildingSteps() {
        ContractorMainActivity activity = Robolectric.buildActivity(ContractorMainActivity.class).setup().get();
        AppointmentsFragment appointments = (AppointmentsFragment) shown(activity);
        assertEquals(5, appointments.appointmentList.getAdapter().getItemCount());

        appointments.appointmentList.getChildAt(0).performClick();
        ContractDetailFragment detail = (ContractDetailFragment) shown(activity);
        // Rejecting hides check-in and shows the reason picker, which offers five reasons.
        detail.rejectButton.performClick();
        assertEquals(View.GONE, detail.checkInButton.getVisibility());
        assertEquals(View.VISIBLE, detail.rejectReasonLayout.getVisibility());
        assertEquals(5, detail.rejectReasonSpinner.getCount());

        // Back pops the detail, so the list is fetched again before its second row is tapped.
        activity.onBackPressed();
        appointments = (AppointmentsFragment) shown(activity);
        appointments.appointmentList.getChildAt(1).performClick();
        ((ContractDetailFragment) shown(activity)).checkInButton.performClick();
        ContractorBuildingFragment building = (ContractorBuildingFragment) shown(activity);
        building.rootView.findViewById(R.id.nextBtn).performClick();
        assertTrue(shown(activity) instanceof ContractorUpdateFragment);
        // Four titles are stacked here: the list, the second detail, the building step and the
        // update step, the first detail's title having gone with the back press.
        assertEquals(4, activity.titleStack.size());
    }
}
