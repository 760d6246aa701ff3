/*
 * Exercises the app's request classes against a local BackendServer that is started before each
 * test and shut down after it. Each test passes an Answer as the callback and blocks on await()
 * until it holds a result or an error. It then checks the decoded value and, through lastRequest
 * or state(), what the server received or stored. A LoginModel is saved under "Login" before every
 * test, so a signed-in user is present for each call.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.mirefen.acmapp.Usales.models.GetLeadsModel;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.models.TypeSMEModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.model.ErrorResponse;
import app.model.LeadRecord;
import app.model.ProcedureResult;
import app.model.RawApiResult;
import backend.BackendServer;
import json.JsonKey;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import prefs.PrefsHelper;

/** The network layer against the stand-in server: requests, decoding, and the success/error routes. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        // The saved login has ID 101, the same user id the lead tests pass, plus encryption key
        // and IV fields.
        PrefsHelper.saveObject(context, "Login", JsonKey.GSON.fromJson("{\"ID\":\"101\",\"USER_NAME\":\"962790000001\","
                + "\"ENCRYPTION_KEY\":\"dealer1-key-0123456789abcdefghij\",\"ENCRYPTION_IV\":\"dealer1-iv-01234\"}", LoginModel.class));
    }

    @After
    public void stop() {
        server.shutdown();
    }

    @Test
    public void validateNidSendsTheMonthFirstBirthDateAndDecodesTheUnpaidAccounts() throws Exception {
        SubmitDataModel model = new SubmitDataModel();
        model.setNAT_CODE("JO");
        model.setDOB("25-12-1990");
        Answer answer = new Answer();
        new SalesApi().validateNid(context, "9851000003", model, answer);

        // await() blocks until the callback fires; the result is cast to the type SalesApi
        // delivers for this call.
        ProcedureResult result = (ProcedureResult) answer.await().result;
        assertEquals("0", result.geteRRORCODE());
        assertEquals(2, result.getRefcursor().size());
        assertEquals("ACC-3001", result.getRefcursor().get(0).getACCOUNTID());
        // The form date 25-12-1990 (day-month-year) must reach the server as 12/25/1990, so the
        // request swaps day and month and uses slashes.
        assertEquals("12/25/1990", server.lastRequest("api/ACM/ValidateNID").get("BIRTH_DATE"));
    }

    @Test
    public void uploadedDocumentComesBackAsItsAddress() throws Exception {
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", "880001_IDFRONT_1.jpg",
                RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/jpeg")));
        Answer answer = new Answer();
        new SalesApi().uploadDocumentImage(part, answer);

        RawApiResult result = (RawApiResult) answer.await().result;
        assertEquals("200", result.getStatusCode());
        assertTrue(result.getData().endsWith("880001_IDFRONT_1.jpg"));
        // The server records each stored upload in its state, so one entry means this part was
        // stored once.
        assertEquals(1, server.state().getAsJsonArray("documents").size());
    }

    @Test
    public void leadsAreListedReadAndClosedAfterASale() throws Exception {
        Answer list = new Answer();
        new LeadRequests().listLeads("101", list);
        // Leads come back as an array in server order, so the first one is lead 5001.
        GetLeadsModel[] leads = (GetLeadsModel[]) list.await().result;
        assertEquals(3, leads.length);
        assertEquals("5001", leads[0].getLeadId());

        HashMap<String, String> params = new HashMap<>();
        params.put("lead_id", "5001");
        params.put("ufa_user", "101");
        Answer details = new Answer();
        // Details go through the generic sendMapRequest, with a LeadDetailsRequest that hands the
        // decoded LeadRecord to the Answer.
        new LeadApiClient().sendMapRequest("leads/getlead", params, new LeadDetailsRequest(new LeadRequests(), details));
        assertEquals("نور الهدى", ((LeadRecord) details.await().result).getCusomerName());

        Answer close = new Answer();
        new LeadRequests().closeLead("101", "5001", close);
        assertEquals("0", ((ErrorResponse[]) close.await().result)[0].getErrorCode());
        // Closing lead 5001 sets the first stored lead, the one listed first above, to status 60.
        assertEquals("60", server.state().getAsJsonArray("leads").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void lookupListsReachTheirScreensAsText() throws Exception {
        Answer known = new Answer();
        new ListItemsFetcher().fetchItems("PAY_TYPE", known);
        // The result is turned into text and decoded here, because the lookup arrives as text
        // rather than as a model.
        TypeSMEModel list = JsonKey.GSON.fromJson(known.await().result.toString(), TypeSMEModel.class);
        assertEquals("0", list.getErrorCode());
        assertTrue(list.getRefcursor().size() > 0);

        Answer unknown = new Answer();
        new ListItemsFetcher().fetchItems("NO_SUCH_LIST", unknown);
        // An unknown list name still reaches onSuccess; the refusal shows only as errorCode -1 in
        // the body.
        assertEquals("-1", JsonKey.GSON.fromJson(unknown.await().result.toString(), TypeSMEModel.class).getErrorCode());
    }

    @Test
    public void refusedCompletionGoesToOnErrorWithTheServersReason() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "999999");
        Answer answer = new Answer();
        // Id 999999 matches no request on the server, so the completion is refused and
        // GeneralAcmCallback sends the server's reason text to onError.
        new ApiClient().sendAcmRequest("acms/update-acm-completed", params, new GeneralAcmCallback(new SalesApi(), answer));

        assertEquals("الطلب غير موجود", answer.await().error);
        assertNull(answer.result);
    }

    @Test
    public void paymentReportsAnErrorWhenTheServerIsDown() throws Exception {
        // Stopping the server before the call makes the connection fail, and ConfigCallback must
        // report that as an error with no result.
        server.shutdown();
        Answer answer = new Answer();
        new ApiClient().sendApiRequest("api/ACM/CreateWriteOffPayment", new HashMap<>(), new ConfigCallback(new SalesApi(), answer));

        assertNotNull(answer.await().error);
        assertNull(answer.result);
    }

    @Test
    public void unreadableOrRefusedAnswersGoToOnError() throws Exception {
        Answer unreadable = new Answer();
        // onSuccess is called directly with a body that is not JSON, so the decoding failure must
        // become an error rather than an exception.
        new ConfigCallback(new SalesApi(), unreadable).onSuccess("<html>", "OK");
        assertNotNull(unreadable.await().error);

        Answer refused = new Answer();
        // Paths the server does not serve must end in onError on both ApiClient and LeadApiClient.
        new ApiClient().post("api/ACM/NoSuchCall", new HashMap<>(), refused);
        assertNotNull(refused.await().error);

        Answer unknownLeadAction = new Answer();
        new LeadApiClient().post("leads/no-such-action", new JsonObject(), unknownLeadAction);
        assertNotNull(unknownLeadAction.await().error);
    }
}
