/*
 * Lists products on FiveGProductsFragment for two kinds of dealer, chosen by preference flags.
 * With IS_ALLOW_5G set, a fragment given the customer under "PRODUCT_5G_OBJECT" loads the 5G
 * product. With only IS_ALLOW_4G set, a new fragment loads the 4G product for the customer's
 * type4G.
 */
package app.screens;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefsHelper;

/** The product list: a 5G dealer gets the 5G products, a 4G dealer those of the chosen 4G type. */
@RunWith(RobolectricTestRunner.class)
public class FiveGProductsFragmentTest extends ScreenTestBase {

    /**
     * Opens the screen, waits until its response field is filled, and expects an adapter with
     * exactly one product.
     */
    private FiveGProductsFragment list(FiveGProductsFragment screen) throws Exception {
        open(screen);
        waitFor(() -> screen.response != null);
        assertEquals(1, screen.binding.productsList.getAdapter().getItemCount());
        return screen;
    }

    @Test
    public void fiveGDealerSeesTheFiveGProductsAndFourGDealerThoseOfTheChosenType() throws Exception {
        SubmitDataModel customer = new SubmitDataModel();
        customer.setNational("9851000001");
        customer.setNAT_CODE("JO");
        Bundle args = new Bundle();
        args.putSerializable("PRODUCT_5G_OBJECT", customer);
        FiveGProductsFragment fiveG = new FiveGProductsFragment();
        fiveG.setArguments(args);
        PrefsHelper.putBoolean(activity, "IS_ALLOW_5G", true);
        assertEquals("5G-HOME", list(fiveG).response.getRefcursor().get(0).getPackageCode());

        // The 5G flag is turned off before the 4G flag is set, so only the 4G path applies.
        PrefsHelper.putBoolean(activity, "IS_ALLOW_5G", false);
        PrefsHelper.putBoolean(activity, "IS_ALLOW_4G", true);
        customer.setType4G("TDD");
        assertEquals("4G-TDD-50", list(new FiveGProductsFragment()).response.getRefcursor().get(0).getPackageCode());
        // The 4G product request sent the type set on the customer, TDD, as TYPE.
        assertEquals("TDD", server.lastRequest("api/ACM/UsaleGet4GProduct").get("TYPE"));
    }
}
