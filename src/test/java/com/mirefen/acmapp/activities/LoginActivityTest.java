/*
 * Robolectric tests check routing from the splash screen and the outcome of sign-in against a
 * BackendServer started per test. signIn returns the login activity itself rather than the next
 * screen, so tests can look at dialogs, stored preferences and whether a request reached the
 * server. StartApp.settle gives the intent started once the asynchronous work is done, and null
 * when none was started.
 */
package com.mirefen.acmapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.Activities.SelectUsalesActivity;
import com.mirefen.acmapp.models.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import prefs.PrefsHelper;
import start.StartApp;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void splashOpensLoginOnAnUnrootedDeviceAndTheRootedScreenOtherwise() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // On the default build, the splash screen ends on the login screen after settling.
        assertEquals(LoginActivity.class.getName(), StartApp.settle(splash).getComponent().getClassName());
        // The splash also stores an "ssl" preference whose JSON holds a "key" field.
        assertTrue(PrefsHelper.getString(splash, "ssl", "").contains("\"key\""));

        // The "test-keys" build tag marks the device as rooted, so the splash goes straight to the
        // rooted-device screen.
        ShadowBuild.setTags("test-keys");
        SplashScreen rooted = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(RoutedDevicesActivity.class.getName(), shadowOf(rooted).getNextStartedActivity().getComponent().getClassName());
    }

    private LoginActivity signIn(String user, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartApp.settle(login);
        login.userNameField.setText(user);
        login.passwordField.setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void seededDealerSignsInAndLeavesTheLoginScreen() throws Exception {
        LoginActivity login = signIn("0790000001", "Dealer@101");
        Intent next = StartApp.settle(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login stores the server's user, with ID 101, under "Login".
        assertEquals("101", ((LoginModel) PrefsHelper.getObject(login, "Login", LoginModel.class)).getId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldIsRefusedAndAWrongPasswordShowsTheServersError() throws Exception {
        LoginActivity empty = signIn("0790000001", "");
        assertEquals(empty.getString(R.string.all_feilds_mand), dialogTitle());
        // An empty password is refused locally, so no Login request reaches the server.
        assertNull(server.lastRequest("/api/ACM/Login"));

        LoginActivity login = signIn("0790000001", "wrong");
        // A wrong password starts no screen, shows the server's message, and saves no login.
        assertNull(StartApp.settle(login));
        assertEquals("اسم المستخدم أو كلمة المرور غير صحيحة", dialogTitle());
        assertNull(PrefsHelper.getObject(login, "Login", LoginModel.class));

        login.findViewById(R.id.joinUsales).performClick();
        // The join link opens the seller selection screen even after a failed sign-in.
        assertEquals(SelectUsalesActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
