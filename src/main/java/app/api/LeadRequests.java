package app.api;

import com.google.gson.JsonObject;

import app.api.ItemArrayFallbackCallback;
import app.api.LeadApiClient;
import app.api.LeadsArrayCallback;
import app.callback.ResponseCallback;

/*
 * The app's own leads requests. The paths leads/list
 * and leads/close-lead are the stand-in server's: the screens name neither.
 */
public class LeadRequests {

    /** The open leads assigned to the user; the callback gets a GetLeadsModel array. */
    public void listLeads(String userId, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("ufa_user", userId);
        new LeadApiClient().post("leads/list", body, new LeadsArrayCallback(this, callback));
    }

    /** Closes the lead that a sale came from; the callback gets an ErrorResponse array. */
    public void closeLead(String userId, String leadId, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("ufa_user", userId);
        body.addProperty("lead_id", leadId);
        new LeadApiClient().post("leads/close-lead", body, new ItemArrayFallbackCallback(this, callback));
    }
}
