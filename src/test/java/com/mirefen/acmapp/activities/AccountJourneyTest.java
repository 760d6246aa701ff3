/*
 * Robolectric tests follow sign-in journeys against a BackendServer that is started before and
 * shut down after each test. They cover which screen each kind of account reaches, the forced
 * password change on first login, the SMS-code password reset, and the sequence of intro videos.
 * StartApp.settle lets an activity's asynchronous work finish and returns the intent it started
 * next, and StartApp.open builds the activity that intent names. Results are confirmed on both
 * sides: through the started screen and saved preferences, and through the users array the server
 * keeps, read by password.
 */
package com.mirefen.acmapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import json.JsonKey;
import prefs.PrefsHelper;
import start.StartApp;

@RunWith(RobolectricTestRunner.class)
public class AccountJourneyTest {

    /**
     * A fresh server per test keeps password changes from leaking into other tests.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /** Signs in from the login screen; gives the screen it opens. */
    private Intent signIn(String user, String password) throws Exception {
        // Settling first lets the login screen's startup work finish before the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartApp.settle(login);
        login.userNameField.setText(user);
        login.passwordField.setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        // The screen started after the login button, or whatever settle returns when none was
        // started.
        return StartApp.settle(login);
    }

    private static String screen(Intent intent) {
        // The greedy pattern drops everything up to the last dot, so ".activities.MainActivity"
        // becomes "MainActivity".
        return intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    private static String dialogTitle() {
        // Reads the title view of the most recent dialog, which is where the app shows validation
        // and server errors.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text)).getText().toString();
    }

    /**
     * Looks up the user with the given ID in the server's users, so tests see the password the
     * server actually stored. Returns null when no user has that ID.
     */
    private String password(String id) {
        for (com.google.gson.JsonElement user : server.state().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("ID").getAsString().equals(id)) {
                return user.getAsJsonObject().get("PASSWORD").getAsString();
            }
        }
        return null;
    }

    @Test
    public void eachKindOfAccountReachesItsMainScreen() throws Exception {
        // A dealer account lands on MainActivity and sets the IS_UFA flag.
        assertEquals("MainActivity", screen(signIn("0790000001", "Dealer@101")));
        assertTrue(PrefsHelper.getBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "IS_UFA", false));
        Intent sme = signIn("0790000002", "Sme@102");
        assertEquals("SMEMainActivity", screen(sme));
        SMEMainActivity smeMain = (SMEMainActivity) StartApp.open(sme);
        // The SME main screen must open on its home fragment in main_container.
        assertTrue(smeMain.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof app.screens.SmeHomeFragment);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) smeMain.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menuItem);
        // The logout view is reached after selecting the menu tab, and it sends the app back to
        // SplashScreen.
        smeMain.findViewById(R.id.logout).performClick();
        assertEquals("SplashScreen", screen(shadowOf(smeMain).getNextStartedActivity()));
        assertEquals("ContractorMainActivity", screen(signIn("0790000003", "Contr@103")));

        // An account allowed more than one kind goes to a chooser. Choosing SME opens the SME
        // screen and saves IS_SME.
        Intent entrance = signIn("0790000004", "Multi@104");
        assertEquals("UsersEntranceActivity", screen(entrance));
        Activity choose = StartApp.open(entrance);
        choose.findViewById(R.id.smeEntrance).performClick();
        assertEquals("SMEMainActivity", screen(shadowOf(choose).getNextStartedActivity()));
        assertTrue(PrefsHelper.getBoolean(choose, "IS_SME", false));
    }

    @Test
    public void firstLoginChangesThePasswordAsTheCodeChecks() throws Exception {
        Intent next = signIn("0790000005", "First@105");
        assertEquals("ChangePasswordActivity", screen(next));
        ChangePasswordActivity change = (ChangePasswordActivity) StartApp.open(next);
        change.findViewById(R.id.loginBtn).performClick();
        // With every field empty the check fails locally, so no ChangePassword request reaches the
        // server.
        assertEquals(change.getString(R.string.all_feilds_mand), dialogTitle());
        org.junit.Assert.assertNull(server.lastRequest("/api/ACM/ChangePassword"));

        change.oldPasswordField.setText("First@105");
        change.newPasswordField.setText("New@105");
        change.newPasswordConfirmField.setText("Other@105");
        change.findViewById(R.id.loginBtn).performClick();
        // A confirmation that differs from the new password is refused with its own message.
        assertEquals(change.getString(R.string.confirm_password_error), dialogTitle());

        change.newPasswordConfirmField.setText("New@105");
        change.findViewById(R.id.loginBtn).performClick();
        assertEquals("MainActivity", screen(StartApp.settle(change)));
        // The server's stored password for user 105 is now the new one.
        assertEquals("New@105", password("105"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartApp.settle(login);
        login.findViewById(R.id.forgetPassword).performClick();
        // getRootView climbs from a view inside the dialog to the dialog's root, so its other
        // views can be found from there.
        View dialog = login.forgetPasswordDialog.findViewById(R.id.otpLayout).getRootView();
        ((EditText) dialog.findViewById(R.id.forgetUserName)).setText("0790000001");
        dialog.findViewById(R.id.sendCodeBtn).performClick();
        StartApp.settle(login);
        // Sending the code reveals the layout for entering it and the new password.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.otpLayout).getVisibility());

        // The test expects this code not to match the one issued, so the password stays
        // Dealer@101.
        login.otpField.setText("000000");
        login.newPasswordOtpField.setText("Reset@101");
        dialog.findViewById(R.id.changePasswordBtn).performClick();
        StartApp.settle(login);
        assertEquals("Dealer@101", password("101"));

        // The code the server issued for this number resets the password.
        login.otpField.setText(server.otp("0790000001"));
        dialog.findViewById(R.id.changePasswordBtn).performClick();
        StartApp.settle(login);
        assertEquals("Reset@101", password("101"));
    }

    @Test
    public void newAccountWatchesTheVideosInOrderThenEntersTheApp() throws Exception {
        Intent before = signIn("0790000006", "Video@106");
        assertEquals("BeforeLastStep", screen(before));
        Activity intro = StartApp.open(before);
        intro.findViewById(R.id.next).performClick();
        VideosPage page = (VideosPage) StartApp.open(shadowOf(intro).getNextStartedActivity());
        StartApp.settle(page);
        // The page must list three videos after its load settles.
        assertEquals(3, page.videosAdapter.getItemCount());

        Intent after = null;
        for (int i = 0; i < 3; i++) {
            // Measuring and laying out creates the view holders. Without it,
            // findViewHolderForAdapterPosition returns null.
            page.videosRecycler.measure(0, 0);
            page.videosRecycler.layout(0, 0, 1000, 3000);
            page.videosRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent play = shadowOf(page).getNextStartedActivity();
            VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, play).setup().get();
            // Marking the player ended before going back makes it set the result the page needs to
            // count the video as watched.
            player.setPlayerState(PlayerConstants.PlayerState.ENDED);
            player.onBackPressed();
            // The player's result is handed back as the answer to the page's play request.
            shadowOf(page).receiveResult(play, Activity.RESULT_OK, shadowOf(player).getResultIntent());
            // Only the settle after the third video is expected to start CongrautsActivity, and
            // after keeps the last one.
            after = StartApp.settle(page);
        }
        assertEquals("CongrautsActivity", screen(after));
        Activity congrats = Robolectric.buildActivity(CongrautsActivity.class).setup().get();
        congrats.findViewById(R.id.start).performClick();
        assertEquals("MainActivity", screen(shadowOf(congrats).getNextStartedActivity()));
        // Starting from the congratulations screen also saves IS_ALLOW_5G.
        assertTrue(PrefsHelper.getBoolean(congrats, "IS_ALLOW_5G", false));
    }

    @Test
    public void anAccountWithNoneOfTheSalesKindsStartsOnTheContractorScreens() throws Exception {
        // A stored login with ALLOW_ACM, ALLOW_SME and ALLOW_5G all "N" makes the start button
        // fall through to the contractor screen.
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), "Login", JsonKey.GSON.fromJson(
                "{\"BILLING_NUMBER\":\"0790000009\",\"ALLOW_ACM\":\"N\",\"ALLOW_SME\":\"N\",\"ALLOW_5G\":\"N\"}", LoginModel.class));
        Activity congrats = Robolectric.buildActivity(CongrautsActivity.class).setup().get();
        congrats.findViewById(R.id.start).performClick();
        assertEquals("ContractorMainActivity", screen(shadowOf(congrats).getNextStartedActivity()));
    }
}
