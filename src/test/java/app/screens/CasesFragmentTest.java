/*
 * Loads the open cases of one MSISDN through ApiClient and CaseByStatusCallback. It then gives
 * them to CasesFragment through the static casesModel and checks the single row and its feedback
 * alert. The second test starts a case load from NotesEnquiryFragment, recreates the activity
 * before the answer comes, and checks that the old fragment is detached.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.CaseByStatusModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.CaseByStatusCallback;
import app.callback.ResponseCallback;
import app.poi.AppHelper;
import backend.BackendServer;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** The SME cases list: the cases of one status from the stand-in, and a case's last feedback. */
@RunWith(RobolectricTestRunner.class)
public class CasesFragmentTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stop() {
        server.shutdown();
    }

    @Test
    public void casesOfAStatusAreListedAndTheFeedbackButtonShowsTheComments() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("MSISDN", "962791000001");
        params.put("STATUS", "OPEN_CASE");
        CaseByStatusModel[] answer = new CaseByStatusModel[1];
        // CaseByStatusCallback gets null in place of a screen and passes the decoded model on to
        // the inner callback.
        new ApiClient().post("api/acm/GetCaeseByStatus", params, new CaseByStatusCallback(null, new ResponseCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                answer[0] = (CaseByStatusModel) result;
            }

            @Override
            public void onError(String message) {
            }
        }));
        // Polls until the callback has filled the one-slot array; onError leaves it empty.
        ScreenTestBase.waitFor(() -> answer[0] != null);

        // The static casesModel is set before the fragment opens, and the screen lists what it
        // holds.
        CasesFragment.casesModel = answer[0];
        ScreenTestBase.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CasesFragment fragment = new CasesFragment();
        activity.openFragment(fragment, "");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.getView().findViewById(R.id.rvListOfCases);
        // One open case for this number gives exactly one row.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("CS-9001", ((android.widget.TextView) row.findViewById(R.id.tvCaseNumber)).getText().toString());
        row.findViewById(R.id.btnLastFeedback).performClick();
        // The alert title carries the case's last feedback text.
        assertEquals("بطء في الانترنت", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
    }

    /** A case list that answers after the screen was rebuilt (turned) is dropped by the old screen. */
    @Test
    public void anAnswerReachingALeftScreenIsDropped() throws Exception {
        ScreenTestBase.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        NotesEnquiryFragment fragment = new NotesEnquiryFragment();
        controller.get().openFragment(fragment, "");
        shadowOf(Looper.getMainLooper()).idle();
        // The case load starts, and the activity is rebuilt before its answer arrives.
        fragment.loadCasesByStatus("0791000001", "OPEN_CASE");
        controller.recreate();
        // The loading dialog reaching null marks the answer as handled.
        ScreenTestBase.waitFor(() -> AppHelper.loadingDialog == null);
        // The old fragment is no longer added, and handling the late answer must not throw on it.
        assertFalse(fragment.isAdded());
    }
}
