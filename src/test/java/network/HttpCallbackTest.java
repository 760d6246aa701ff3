/*
 * Sends user registrations through HttpClient.create to a local BackendServer, wrapping a
 * ChatMessageCallback in a PassportCreateResponseHandler. The callback stores the answer and the
 * accepted flag in fields, and the test reads them after a bounded wait. The msisdn "962791234567"
 * must be accepted as a successful ApiResponse. "12" must be refused with an ErrorModelNew whose
 * first message is the invalid-phone text.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirefen.acmapp.Usales.models.ErrorModelNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import response.ApiResponse;
import backend.BackendServer;
import callbacks.ChatMessageCallback;

/** The Usales answers: accepted ones as ApiResponse with ok, refused ones as the field errors without. */
@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {

    private BackendServer server;
    /**
     * Written by the callback; null means no answer yet, which is what the wait loop in create
     * checks.
     */
    private Object result;
    /**
     * Set only by onResponse; onFailure leaves the previous call's value in place.
     */
    private boolean ok;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    private void create(String msisdn) throws InterruptedException {
        HashMap<String, String> user = new HashMap<>();
        user.put("firstname", "Sami");
        user.put("lastname", "Ali");
        user.put("msisdn", msisdn);
        user.put("is_jordanian", "2");
        user.put("passport_id", "P123");
        // Cleared before each call so that the wait loop sees only this call's answer.
        result = null;
        HttpClient client = new HttpClient();
        client.create("users", user, new PassportCreateResponseHandler(client, new ChatMessageCallback() {
            @Override
            public void onResponse(Object answer, String message, boolean accepted) {
                result = answer;
                ok = accepted;
            }

            @Override
            public void onFailure(String error) {
                result = error;
            }
        }));
        // Waits up to 200 rounds of 20 ms, about 4 seconds, and drains the main looper each round
        // so that callbacks posted there run. It stops early once result is set; if no answer
        // comes, result stays null and the test's casts and asserts fail.
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void acceptedAndRefusedRegistrations() throws Exception {
        create("962791234567");
        assertTrue(ok);
        assertTrue(((ApiResponse) result).isSuccess());
        // Reuses the fields; the refused answer arrives through onResponse with accepted false,
        // replacing the true from the first call.
        create("12");
        assertFalse(ok);
        assertEquals("رقم الهاتف غير صحيح", ((ErrorModelNew) result).getData().get(0).getMessage());
    }
}
