/*
 * Opens CustomerInfoFragment for a Jordanian sale whose national id the server links to a fibre
 * line, and waits for an alert titled with the there_is_ftth string.
 */
package app.screens;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contact step warns when the Jordanian customer already has a fibre line. */
@RunWith(RobolectricTestRunner.class)
public class FtthCheckCallbackTest extends ScreenTestBase {

    @Test
    public void customerWithAFibreLineGetsTheNotice() throws Exception {
        SubmitDataModel sale = new SubmitDataModel();
        sale.setNational("9851000004");
        // Marks the customer as Jordanian, the case this notice is for.
        sale.setJordanian(true);
        open(CustomerInfoFragment.newInstance(sale));
        String notice = activity.getString(R.string.there_is_ftth);
        // The check runs after the screen opens, so the test polls the latest alert's title.
        waitFor(() -> latestAlert() != null && notice.equals(latestAlert().getTitleText()));
    }
}
