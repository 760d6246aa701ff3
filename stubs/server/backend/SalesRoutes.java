// Stand-in for the operator's backend, used by tests and the start command.
package backend;

import static backend.Data.arr;
import static backend.Data.json;
import static backend.Data.obj;
import static backend.Data.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/** The sales service (/api/v1/acms...) and the one-time-code service (/api/v1/otps/...). */
final class SalesRoutes {

    static MockResponse handle(Data d, Req r) {
        String p = r.lower;
        if (p.equals("/api/v1/otps/verifications")) return sendOtp(d, r);
        if (p.equals("/api/v1/otps/verification-check")) return checkOtp(d, r);
        String sub = p.substring("/api/v1/acms".length());
        switch (sub) {
            case "": return createApproval(d, r);
            case "/client": return createClient(d, r);
            case "/log": return log(d, r);
            case "/upload-doc-image": return uploadDocImage(d, r);
            case "/get-image-id": return json(obj("count", 1, "statusCode", "200", "success", true, "data", String.valueOf(d.next("incident", 880000))));
            case "/subscriptions-type": return items(d.array("subscriptionTypes"));
            case "/operators": return items(d.array("operators"));
            case "/history": return history(d, r);
            case "/update-acm-completed": return updateApproval(d, r, true);
            case "/update-account-created": return updateApproval(d, r, false);
            case "/resend-confirmation": return resendConfirmation(d, r);
            case "/not-interesting": return notInterested(d, r);
            case "/referral": return referral(d, r);
            case "/server-info": return json(envelope(200, obj("isEnabled", String.valueOf(Data.flag(d.root, "serverEnabled")),
                    "serverVersion", s(d.root, "serverVersion"))));
            case "/videos": return videos(d, r);
            case "/early-sale-areas": return earlySaleAreas(d);
            default:
                if (sub.matches("/\\d+")) return getApproval(d, Long.parseLong(sub.substring(1)));
                return null;
        }
    }

    /** {count, statusCode, success, data}; success follows the status code. */
    static JsonObject envelope(int status, JsonElement data) {
        JsonObject o = obj("count", status == 200 ? 1 : 0, "statusCode", status, "success", status == 200);
        if (data != null) o.add("data", data);
        return o;
    }

    static MockResponse error(int status, String message) {
        return json(envelope(status, obj("message", message)));
    }

    // ---- one-time codes ----

    static MockResponse sendOtp(Data d, Req r) {
        String msisdn = Req.phone(r.p("msisdn"));
        if (!msisdn.matches("9627\\d{8}")) return json(envelope(400, null));
        d.issueOtp(msisdn);
        return json(envelope(200, null));
    }

    static MockResponse checkOtp(Data d, Req r) {
        String msisdn = Req.phone(r.p("msisdn"));
        String code = d.otps.get(msisdn);
        JsonObject data = obj("sid", "VE" + UUID.randomUUID().toString().replace("-", ""), "to", "+" + msisdn, "channel", "sms",
                "date_updated", Data.now());
        if (code == null) {
            data.addProperty("status", "not_found");
            data.addProperty("valid", false);
            return json(envelope(404, data));
        }
        boolean ok = code.equals(r.p("code"));
        if (ok) d.otps.remove(msisdn);
        data.addProperty("status", ok ? "approved" : "pending");
        data.addProperty("valid", ok);
        return json(envelope(200, data));
    }

    // ---- customer approval records ----

    static JsonObject approval(Data d, long id) {
        for (JsonObject a : d.list("approvals")) if (a.get("id").getAsLong() == id) return a;
        return null;
    }

    static MockResponse createApproval(Data d, Req r) {
        if (d.user(r.p("user_id")) == null) return error(422, AcmRoutes.NO_USER);
        if (Req.phone(r.dec("contact_number")).isEmpty()) return error(422, "رقم التواصل مطلوب");
        // Asked again for a customer whose approval the dealer still awaits, the code is resent: the record keeps its id.
        JsonObject a = null;
        for (JsonObject o : d.list("approvals")) {
            if (s(o, "user_id").equals(r.p("user_id")) && s(o, "user_nid").equals(r.dec("user_nid")) && s(o, "approve").equals("-1")) a = o;
        }
        if (a == null) {
            a = obj("id", d.next("approval", 9100));
            d.array("approvals").add(a);
        } else {
            a.addProperty("resent", (a.has("resent") ? a.get("resent").getAsInt() : 0) + 1);
        }
        for (String k : r.params.keySet()) a.addProperty(k, r.p(k));
        long id = a.get("id").getAsLong();
        a.addProperty("approve", -1);
        a.addProperty("user_nid", r.dec("user_nid"));
        a.addProperty("contact_number", Req.phone(r.dec("contact_number")));
        a.addProperty("created_at", Data.now());
        return json(envelope(200, obj("id", id, "approve", -1)));
    }

    /** A pending record is decided when it is read: the customer's "approval" in the seed (approve, reject, pending). */
    static MockResponse getApproval(Data d, long id) {
        JsonObject a = approval(d, id);
        if (a == null) return error(404, "الطلب غير موجود");
        if (a.get("approve").getAsInt() == -1) {
            JsonObject c = d.customer(s(a, "user_nid"));
            String decision = c == null ? "approve" : s(c, "approval");
            a.addProperty("approve", decision.equals("reject") ? 2 : decision.equals("pending") ? -1 : 1);
        }
        return json(envelope(200, obj("id", id, "approve", a.get("approve"))));
    }

    static MockResponse updateApproval(Data d, Req r, boolean completed) {
        JsonObject a = r.p("id").matches("\\d+") ? approval(d, Long.parseLong(r.p("id"))) : null;
        if (a == null) return error(404, "الطلب غير موجود");
        if (completed) {
            if (a.get("approve").getAsInt() != 1) return error(400, "لم يوافق العميل على الطلب بعد");
            a.addProperty("completed", true);
            for (String k : new String[]{"sequence_id", "crm_id", "otp", "image_id"}) a.addProperty(k, r.p(k));
        } else {
            a.addProperty("account_created", true);
        }
        return json(envelope(200, null));
    }

    static MockResponse resendConfirmation(Data d, Req r) {
        JsonObject a = r.p("id").matches("\\d+") ? approval(d, Long.parseLong(r.p("id"))) : null;
        if (a == null) return error(404, "الطلب غير موجود");
        a.addProperty("resent", (a.has("resent") ? a.get("resent").getAsInt() : 0) + 1);
        a.addProperty("resend_action", r.p("action"));
        return json(envelope(200, null));
    }

    static MockResponse history(Data d, Req r) {
        JsonObject u = d.user(r.p("user_id"));
        if (u == null) return error(422, AcmRoutes.NO_USER);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : d.list("approvals")) {
            if (!s(a, "user_id").equals(s(u, "ID"))) continue;
            JsonObject row = Data.pick(a, "appointment_date", "appointment_id", "contact_number", "created_at", "customer_name",
                    "package_name", "street_name", "user_id", "user_nid", "user_total_amount");
            row.addProperty("approve", s(a, "approve"));
            row.add("location", obj("lat", s(a, "latitude"), "long", s(a, "longitude")));
            rows.add(row);
        }
        rows.sort((x, y) -> s(y, "created_at").compareTo(s(x, "created_at")));
        JsonObject o = envelope(200, arr(rows));
        o.addProperty("count", rows.size());
        return json(o);
    }

    // ---- other sales calls ----

    static MockResponse createClient(Data d, Req r) {
        if (d.user(r.p("user_id")) == null) return error(422, AcmRoutes.NO_USER);
        if (r.p("name").isEmpty() || r.p("mobile").isEmpty()) return error(422, "الاسم ورقم الهاتف مطلوبان");
        // Empty operator and subscription type: a customer with no other operator (the number form).
        if (!r.p("operator_id").isEmpty() && Data.find(d.list("operators"), "id", r.p("operator_id")) == null) return error(422, "المشغل غير معروف");
        if (!r.p("subscription_type_id").isEmpty() && Data.find(d.list("subscriptionTypes"), "id", r.p("subscription_type_id")) == null) return error(422, "نوع الاشتراك غير معروف");
        long id = d.next("client", 300);
        JsonObject c = obj("id", id);
        for (String k : new String[]{"name", "nid", "mobile", "contact", "alt_contact", "email", "nationality", "operator_id",
                "subscription_type_id", "end_date", "user_id", "latitude", "longitude"}) c.addProperty(k, r.p(k));
        c.add("created_at", obj("expression", "NOW()", "params", new JsonArray()));
        c.addProperty("updated_at", Data.now());
        d.array("clients").add(c);
        return json(envelope(200, c));
    }

    /** Keeps what was sent, with its date, in the named list. */
    static void keep(Data d, Req r, String list) {
        JsonObject entry = obj("date", Data.now());
        for (String k : r.params.keySet()) entry.addProperty(k, r.p(k));
        d.array(list).add(entry);
    }

    static MockResponse log(Data d, Req r) {
        keep(d, r, "logs");
        return json(envelope(200, null));
    }

    static MockResponse uploadDocImage(Data d, Req r) {
        if (r.uploads.isEmpty()) return json(obj("count", "0", "statusCode", "400", "success", false, "data", "no image"));
        Req.Upload f = r.uploads.get(0);
        String url = d.storeFile(f.fileName, f.type, f.bytes);
        d.array("documents").add(obj("name", f.fileName, "url", url));
        return json(obj("count", "1", "statusCode", "200", "success", true, "data", url));
    }

    static MockResponse items(JsonArray list) {
        JsonObject o = envelope(200, obj("items", list));
        o.addProperty("count", list.size());
        return json(o);
    }

    static MockResponse notInterested(Data d, Req r) {
        if (d.user(r.p("user_id")) == null) return error(422, AcmRoutes.NO_USER);
        if (r.p("client_mobile").isEmpty()) return error(422, "رقم العميل مطلوب");
        keep(d, r, "notInterested");
        return json(envelope(200, obj("city", r.p("city"))));
    }

    /** A potential sale sent by a dealer: kept under "referrals" with its date. */
    static MockResponse referral(Data d, Req r) {
        if (d.user(r.p("user_id")) == null) return error(422, AcmRoutes.NO_USER);
        if (r.p("client_mobile").isEmpty() || r.p("client_name").isEmpty()) return error(422, "رقم العميل واسمه مطلوبان");
        keep(d, r, "referrals");
        return json(envelope(200, obj("client_mobile", r.p("client_mobile"))));
    }

    static MockResponse videos(Data d, Req r) {
        JsonObject u = d.user(r.p("user_id"));
        if (u == null) return json(envelope(404, new JsonArray()));
        JsonArray watched = u.getAsJsonArray("watchedVideos");
        List<JsonObject> rows = new ArrayList<>();
        boolean nextOpen = true;
        for (JsonObject v : d.list("videos")) {
            boolean ended = watched.contains(v.get("id"));
            rows.add(obj("id", s(v, "id"), "urlLink", s(v, "urlLink"), "duration", s(v, "duration"), "title", s(v, "title"),
                    "isEnded", ended, "isEnabled", ended || nextOpen));
            if (!ended) nextOpen = false;
        }
        JsonObject o = envelope(200, arr(rows));
        o.addProperty("count", rows.size());
        return json(o);
    }

    static MockResponse earlySaleAreas(Data d) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement t : d.array("earlySaleCoverageTypes")) rows.add(obj("id", t.getAsString()));
        JsonObject o = envelope(200, arr(rows));
        o.addProperty("count", rows.size());
        return json(o);
    }
}
