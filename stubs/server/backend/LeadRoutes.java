// Stand-in for the operator's backend, used by tests and the start command.
package backend;

import static backend.Data.json;
import static backend.Data.obj;
import static backend.Data.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/** The leads service under /api/web/v1/. Lead statuses: 41 new, 48 rejected, 50 cancelled, 60 closed by a sale, 61 closed by hand. */
final class LeadRoutes {
    static final String NEW = "41", REJECTED = "48", CANCELLED = "50", SOLD = "60", CLOSED_BY_HAND = "61";
    static final List<String> CLOSED = Arrays.asList(REJECTED, CANCELLED, SOLD, CLOSED_BY_HAND);

    static MockResponse handle(Data d, Req r, String sub) {
        if (sub.equals("leadstatus/list")) return json(d.array("leadStatuses"));
        if (sub.equals("leads/list")) return list(d, r);
        if (!sub.startsWith("leads/")) return null;
        String action = sub.substring("leads/".length());
        if (!Arrays.asList("getlead", "updatestatus", "rejectlead", "hascommitment", "askcall", "cancellead", "manual-close-lead",
                "transferlead", "displaymsisdn", "close-lead").contains(action)) return null;

        JsonObject lead = Data.find(d.list("leads"), "lead_id", r.p("lead_id"));
        if (lead == null || !s(lead, "ufa_user").equals(r.p("ufa_user"))) {
            return action.equals("getlead") ? Data.acm("-1", "الطلب غير موجود") : result("-1", "الطلب غير موجود");
        }
        if (action.equals("getlead")) return json(lead);
        if (CLOSED.contains(s(lead, "status"))) return result("-2", "الطلب مغلق");
        switch (action) {
            case "updatestatus":
                if (Data.find(d.list("leadStatuses"), "lead_status_id", r.p("status")) == null) return result("-3", "الحالة غير معروفة");
                return change(lead, r.p("status"), "note", r.p("note"));
            case "rejectlead": return change(lead, REJECTED);
            case "cancellead": return change(lead, CANCELLED);
            case "close-lead": return change(lead, SOLD);
            case "askcall":
                if (r.p("date").isEmpty()) return result("-4", "التاريخ مطلوب");
                return change(lead, "47", "call_date", r.p("date"));
            case "hascommitment":
                if (r.p("date").isEmpty() || r.p("provider").isEmpty()) return result("-4", "تاريخ الالتزام والمزود مطلوبان");
                return change(lead, "49", "commitment_date", r.p("date"), "provider", r.p("provider"));
            case "manual-close-lead":
                if (!r.p("msisdn").matches("\\d{8,13}")) return result("-5", "رقم الاشتراك غير صحيح");
                return change(lead, CLOSED_BY_HAND, "closed_msisdn", r.p("msisdn"));
            case "transferlead": {
                JsonObject me = d.user(r.p("ufa_user")), to = d.user(r.p("new_ufa_user"));
                if (to == null || me == null || s(to, "ID").equals(s(me, "ID"))) return result("-6", "المستخدم المحول إليه غير صحيح");
                if (!s(to, "TEAM").equals(s(me, "TEAM"))) return result("-7", "المستخدم ليس ضمن فريقك");
                lead.addProperty("ufa_user", s(to, "ID"));
                lead.addProperty("msisdn_seen", 0);
                return change(lead, NEW);
            }
            default: // displaymsisdn
                lead.addProperty("msisdn_seen", 1);
                lead.addProperty("updated_at", Data.now());
                return result("0", "");
        }
    }

    static MockResponse list(Data d, Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject lead : d.list("leads")) {
            if (s(lead, "ufa_user").equals(r.p("ufa_user")) && !CLOSED.contains(s(lead, "status"))) out.add(lead);
        }
        return json(out);
    }

    static MockResponse change(JsonObject lead, String status, String... extra) {
        lead.addProperty("status", status);
        lead.addProperty("stage_status_id", status);
        lead.addProperty("updated_at", Data.now());
        for (int i = 0; i < extra.length; i += 2) lead.addProperty(extra[i], extra[i + 1]);
        return result("0", "تم تحديث الطلب");
    }

    /** [{ERROR_CODE, ERROR_DESC}] */
    static MockResponse result(String code, String desc) {
        JsonArray a = new JsonArray();
        a.add(obj("ERROR_CODE", code, "ERROR_DESC", desc));
        return json(a);
    }
}
