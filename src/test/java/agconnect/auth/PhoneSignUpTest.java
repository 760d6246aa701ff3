/*
 * Drives the phone sign-up flow against the local backend server. A verification code is
 * requested, read back from the server, and used to create and sign in the user. Then, after
 * sign-out, a second sign-up with a new code is expected to fail. await runs the main looper until
 * a task completes, because the task callbacks are posted there.
 */
package agconnect.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.PhoneAuthProvider;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.hmf.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneSignUpTest {

    private BackendServer server;

    /**
     * Each test gets a fresh server, so codes and registered users from earlier tests do not carry
     * over.
     */
    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /** The registration's OTP step: a code by SMS, then the account; a second sign-up is refused as registered. */
    @Test
    public void phoneUserIsCreatedWithTheSmsCode() throws Exception {
        VerifyCodeSettings settings = new VerifyCodeSettings.Builder()
                .action(VerifyCodeSettings.ACTION_REGISTER_LOGIN).sendInterval(30).locale(Locale.ENGLISH).build();
        assertTrue(await(PhoneAuthProvider.requestVerifyCode("+962", "791234567", settings)).isSuccessful());
        // The server keeps the code under the number's local form with a leading 0, not under the
        // country code and number given to requestVerifyCode.
        String code = server.otp("0791234567");
        assertNotNull(code);

        // This user is built with the "00962" prefix and the second one with "+962", so both forms
        // are exercised.
        PhoneUser user = new PhoneUser.Builder().setCountryCode("00962").setPhoneNumber("791234567")
                .setVerifyCode(code).build();
        Task<SignInResult> created = await(AGConnectAuth.getInstance().createUser(user));
        assertTrue(created.isSuccessful());
        // A successful createUser also makes the new user the current user.
        assertEquals(created.getResult().getUser(), AGConnectAuth.getInstance().getCurrentUser());

        AGConnectAuth.getInstance().signOut();
        assertEquals(null, AGConnectAuth.getInstance().getCurrentUser());
        // A fresh code is requested for the second attempt; this result is not asserted, only the
        // sign-up that follows.
        await(PhoneAuthProvider.requestVerifyCode("+962", "791234567", settings));
        PhoneUser again = new PhoneUser.Builder().setCountryCode("+962").setPhoneNumber("791234567")
                .setVerifyCode(server.otp("0791234567")).build();
        Task<SignInResult> twice = await(AGConnectAuth.getInstance().createUser(again));
        assertFalse(twice.isSuccessful());
        // The refusal is checked through the exception's message text.
        assertTrue(twice.getException().getMessage().contains("The user has been registered"));
    }

    private static <T> Task<T> await(Task<T> task) throws InterruptedException {
        // The loop waits at most about 5 s of real time. A task still incomplete afterwards is
        // returned as it is, and the caller's isSuccessful assertion then fails.
        for (int i = 0; i < 100 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs the callbacks posted in the same round in which the task completed.
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }
}
