/*
 * Signs in with a chosen set of permissions, builds the main activity and clicks the drawer
 * entries of the fragment in the menu container. Entries that swap fragments are checked by the
 * class now in the main container. Entries that start activities are checked by the next started
 * intent. The second test shows the profile entry hidden without ALLOW_USALE and the areas entry
 * hidden once the IS_ALLOW_5G preference is set.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.ChangePasswordActivity;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.activities.SplashScreen;
import com.mirefen.acmapp.activities.VideosPage;
import com.mirefen.acmapp.fragment.MenuFragment;
import com.mirefen.acmapp.sampleapp.MainActivityLiveChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefsHelper;

/** The drawer menu of the main screen: each entry opens its screen; the Usale entries only for Usale dealers. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest extends ScreenTestBase {

    /**
     * Each call signs in with the given permissions and builds a fresh activity, replacing the
     * shared activity field that the other helpers read.
     */
    private MenuFragment menu(String... allowed) {
        signIn(allowed);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_container);
    }

    private Class<?> opened(View entry) {
        entry.performClick();
        idle();
        // Suits entries that replace the fragment in the main container; the class is read after
        // idle has run the transaction.
        Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        return current.getClass();
    }

    private String started(View entry) {
        entry.performClick();
        idle();
        // getNextStartedActivity removes the intent from the queue, so each call sees only what
        // the entry just started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents yield the target class name, and implicit ones yield the action and
        // data, such as the dial action followed by a tel: URI.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void entriesOpenTheirScreens() {
        MenuFragment menu = menu("ALLOW_USALE");
        assertEquals(TransactionHistoryFragment.class, opened(menu.historyButton));
        assertEquals(QrCodeFragment.class, opened(menu.profileButton));
        assertEquals(AvailableAreaFragment.class, opened(menu.availableRegionButton));
        assertEquals(VideosPage.class.getName(), started(menu.electronicTrainButton));
        assertEquals(ChangePasswordActivity.class.getName(), started(menu.changePackageButton));

        menu.contactUsButton.performClick();
        assertEquals(Intent.ACTION_DIAL + " tel:0700000000", started(menu.contactDialog.findViewById(R.id.btnCallUs)));
        // Calling closes the contact dialog, so it is opened again before the chat button is used.
        assertFalse(menu.contactDialog.isShowing());
        menu.contactUsButton.performClick();
        assertEquals(MainActivityLiveChat.class.getName(), started(menu.contactDialog.findViewById(R.id.btnChat)));

        assertEquals(SplashScreen.class.getName(), started(menu.logoutButton));
        // Logout starts the splash screen and also finishes the main activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void usaleEntriesShowOnlyForUsaleDealersAndTheAreasEntryNotWithFiveG() {
        // With no permissions the profile entry is hidden; this call also creates the activity
        // that the preference write below needs.
        assertEquals(View.GONE, menu().profileButton.getVisibility());
        // The preference outlives this activity, so the second menu call reads it.
        PrefsHelper.putBoolean(activity, "IS_ALLOW_5G", true);
        MenuFragment menu = menu("ALLOW_USALE");
        assertEquals(View.VISIBLE, menu.contactUsButton.getVisibility());
        assertEquals(View.GONE, menu.availableRegionButton.getVisibility());
    }
}
