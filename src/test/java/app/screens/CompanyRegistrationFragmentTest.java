/*
 * Opens CompanyRegistrationFragment through ScreenTestBase and taps verify with the registration
 * number left empty. It expects a SweetAlert that asks for the number.
 */
package app.screens;

import static org.junit.Assert.assertEquals;

import com.mirefen.acmapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The company documents step asks for the registration number before anything else. */
@RunWith(RobolectricTestRunner.class)
public class CompanyRegistrationFragmentTest extends ScreenTestBase {

    @Test
    public void verifyWithoutARegistrationNumberAsksForIt() {
        open(new CompanyRegistrationFragment());
        activity.findViewById(R.id.verfyBtn).performClick();
        // idle() runs the work the tap posted, so the alert exists before latestAlert reads it.
        idle();
        assertEquals("الرجاء تعبئة رقم التسجيل", latestAlert().getTitleText());
    }
}
