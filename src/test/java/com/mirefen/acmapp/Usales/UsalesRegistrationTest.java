/*
 * Robolectric tests drive the seller registration screen and the request-status screen against a
 * local BackendServer, then read the server's state to check what the app sent. Each test gets its
 * own server, started in setUp and shut down in tearDown. Every tap goes through click, which
 * idles the main looper so posted work has run before the next step. picked answers the image
 * picker with a real temporary file, and the registration test checks that file name in the stored
 * request. waitFor is borrowed from SmeDealTest and polls until asynchronous uploads and network
 * replies have landed.
 */
package com.mirefen.acmapp.Usales;

import static com.mirefen.acmapp.activities.SmeDealTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;
import com.mirefen.acmapp.Usales.Activities.RequestStatusUsalesActivity;
import com.mirefen.acmapp.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.register.RegisterActivityRef;
import backend.BackendServer;
import picker.ImagePickerActivity;
import popups.PopUpFragment;

/** A seller's registration by ID card with phone verification, and the status of a request. */
@RunWith(RobolectricTestRunner.class)
public class UsalesRegistrationTest {

    /**
     * Replaced before each test, so tests never see each other's registrations or issued codes.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The tests depend on data this server holds, such as a rejected request for 0795000057
        // and a code issued for each phone number.
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        // Without the shutdown, the next test's server would start while this one is still
        // running.
        server.shutdown();
    }

    /** A tap; the clicks bound by ButterKnife take the next one only after the main looper ran. */
    private static void click(View view) {
        view.performClick();
        // Idling runs everything posted to the main looper, so a shown dialog or changed
        // visibility is in place when the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the document's button and its dialog's upload; the picker started answers as it does, with the photo file. */
    private static void picked(RegisterUsalseActivity activity, View document, String name) throws Exception {
        click(document);
        // The previous click must already have shown the fragment tagged "dialog". If it has not,
        // findFragmentByTag gives null and this line throws.
        click(activity.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.bnUpload));
        // The upload button must have started ImagePickerActivity for a result, or this line gets
        // nothing to answer.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // createTempFile keeps the prefix, so "me.jpg" gives a name like me.jpg123.jpg, which the
        // check on personal_photo relies on.
        File photo = File.createTempFile(name, ".jpg");
        Files.write(photo.toPath(), name.getBytes());
        // putStringArrayListExtra takes an ArrayList, so the single file URI is wrapped in a
        // one-element ArrayList.
        ArrayList<String> images = new ArrayList<>(Collections.singletonList(Uri.fromFile(photo).toString()));
        // Reusing the picker's own intent lets the activity match this result to the request it
        // started.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("IMAGE_RESULTS", images));
    }

    @Test
    public void sellerRegistersByIdCardAfterVerifyingThePhone() throws Exception {
        RegisterUsalseActivity register = Robolectric.buildActivity(RegisterUsalseActivity.class).setup().get();
        register.etFirstname.setText("سامي");
        register.etLastname.setText("خليل");
        register.etEmail.setText("sami@example.com");
        register.etphoneNumber.setText("0795000099");
        register.chooseNationality.setSelection(1);
        register.etIDNumber.setText("9901000001");
        // The phone is not verified yet, so Next must leave the ID section hidden.
        click(register.findViewById(R.id.bnNext));
        assertEquals(View.GONE, register.linearIDS.getVisibility());

        click(register.bnSendOtp);
        waitFor(() -> register.linearOTP.getVisibility() == View.VISIBLE);
        // The code comes from the server, which issued it for this number.
        register.oTpCode.setText(server.otp("0795000099"));
        click(register.bnCheckOTP);
        // The ID section opens on Next only once phoneVerified has been set by the server's
        // answer.
        waitFor(() -> register.phoneVerified);
        click(register.findViewById(R.id.bnNext));
        assertEquals(View.VISIBLE, register.linearIDS.getVisibility());

        picked(register, register.bnFrontID, "front.jpg");
        picked(register, register.bnBackID, "back.jpg");
        picked(register, register.bnUserPic, "me.jpg");
        // The three uploads finish asynchronously, so the test waits until all three flags are set
        // before registering.
        waitFor(() -> register.frontUploaded && register.backUploaded && register.personalPhotoUploaded);
        register.chkTerms.setChecked(true);
        click(register.bnRegister);
        waitFor(() -> register.getSupportFragmentManager().findFragmentByTag("popUp") != null);

        // The newest request is the last element, so earlier seeded registrations do not affect
        // the checks.
        JsonArray requests = server.state().getAsJsonArray("registrations");
        JsonObject request = requests.get(requests.size() - 1).getAsJsonObject();
        // The leading 0 of the typed number is stored as the 962 prefix: 0795000099 becomes
        // 962795000099.
        assertEquals("962795000099", request.get("msisdn").getAsString());
        assertEquals("9901000001", request.get("id_number").getAsString());
        assertTrue(request.get("personal_photo").getAsString().contains("me.jpg"));

        click(register.getSupportFragmentManager().findFragmentByTag("popUp").getView().findViewById(R.id.bnOk));
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReceivedPopupStillLeadsToSignInAfterTheScreenIsRecreated() throws Exception {
        ActivityController<RegisterUsalseActivity> controller = Robolectric.buildActivity(RegisterUsalseActivity.class).setup();
        // The popup is shown directly with a reference to the first activity instance, so the test
        // does not need a full registration first.
        new PopUpFragment(new RegisterActivityRef(controller.get())).show(controller.get().getSupportFragmentManager(), "popUp");
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating destroys the activity and builds a new one, whose fragment manager must
        // restore "popUp" with a working OK button.
        RegisterUsalseActivity register = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(register.getSupportFragmentManager().findFragmentByTag("popUp").getView().findViewById(R.id.bnOk));
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rejectedRequestShowsItsReasonAndCanBeMadeAgain() throws Exception {
        RequestStatusUsalesActivity status = Robolectric.buildActivity(RequestStatusUsalesActivity.class).setup().get();
        // The server holds a rejected request for this number, with the reason checked below.
        status.etPhoneNum.setText("0795000057");
        click(status.findViewById(R.id.bnSend));
        waitFor(() -> status.requestStatusLinear.getVisibility() == View.VISIBLE);
        assertEquals("صورة الهوية غير واضحة", status.tvRejectreason.getText().toString());
        click(status.bnReApply);
        // Re-applying starts a screen that carries "57" in the "ReApply" extra for this request.
        assertEquals("57", shadowOf(status).getNextStartedActivity().getStringExtra("ReApply"));
    }
}
