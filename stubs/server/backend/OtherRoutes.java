// Stand-in for the operator's backend, used by tests and the start command.
package backend;

import static backend.Data.arr;
import static backend.Data.json;
import static backend.Data.num;
import static backend.Data.obj;
import static backend.Data.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** GIS, e-shop catalogue, registration (users), uploads and files, dealer chat, and the chat SDK's /api/1.0/. */
final class OtherRoutes {

    static MockResponse handle(Data d, Req r) {
        String p = r.lower;
        if (p.startsWith("/gisrestservice/restserviceimpl.svc/getfibercoverage/")) return coverage(d, r);
        if (p.equals("/restservicetest/restserviceimpl.svc/getareas")) return areas(d);
        if (p.equals("/ar/appdata/index/productlist")) return productList(d);
        if (p.equals("/api/v1/users")) return saveUser(d, r, null);
        if (p.equals("/api/v1/users/check-status")) return userStatus(d, r);
        if (p.matches("/api/v1/users/\\d+")) return saveUser(d, r, p.substring("/api/v1/users/".length()));
        if (p.equals("/api/v1/uploads")) return upload(d, r);
        if (p.startsWith("/files/")) return file(d, r.path.substring("/files/".length()));
        if (p.equals("/api/v1/chats/load")) return chatLoad(d, r);
        if (p.equals("/api/v1/chats/send-message")) return chatSend(d, r);
        if (p.equals("/api/1.0/register")) return sdkRegister(d);
        if (p.equals("/api/1.0/messages")) return r.method.equals("GET") ? sdkMessages(d, r) : sdkSend(d, r);
        if (p.equals("/api/1.0/mark_messages")) return sdkMarkRead(d, r);
        return null;
    }

    // ---- GIS ----

    /** getFiberCoverage/{longitude}/{latitude}: the seeded area that holds the point, else "not covered". */
    static MockResponse coverage(Data d, Req r) {
        String[] parts = r.path.split("/");
        double lng = num(parts[parts.length - 2]), lat = num(parts[parts.length - 1]);
        for (JsonObject a : d.list("areas")) {
            if (lat >= num(s(a, "minLat")) && lat <= num(s(a, "maxLat")) && lng >= num(s(a, "minLng")) && lng <= num(s(a, "maxLng"))) {
                return json(obj("AREA", s(a, "NAME_AR"), "AREA_CODE", s(a, "AREA_CODE"), "CITY", s(a, "CITY"), "COVERAGE_TYPE", s(a, "COVERAGE_TYPE"),
                        "GOVERNORATE", s(a, "GOVERNORATE"), "PARCEL_CODE", s(a, "PARCEL_CODE"), "STREET_NAME", s(a, "STREET_NAME"),
                        "COVERAGE_5G", s(a, "COVERAGE_5G"), "POLYGON_ID", s(a, "POLYGON_ID")));
            }
        }
        return json(obj("AREA", "", "AREA_CODE", "", "CITY", "", "COVERAGE_TYPE", "not covered", "GOVERNORATE", "", "PARCEL_CODE", "",
                "STREET_NAME", "", "COVERAGE_5G", "N", "POLYGON_ID", ""));
    }

    /** [{AREA_CODE, AREA_NAME "arabic&zenglish&zflag"}] */
    static MockResponse areas(Data d) {
        JsonArray out = new JsonArray();
        for (JsonObject a : d.list("areas")) {
            out.add(obj("AREA_CODE", a.get("AREA_CODE").getAsLong(), "AREA_NAME", s(a, "NAME_AR") + "&z" + s(a, "NAME_EN") + "&z" + s(a, "FLAG")));
        }
        return json(out);
    }

    /** The catalogue, one product per package, with the attribute names the offers screen reads. */
    static MockResponse productList(Data d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : d.list("packages")) {
            String price = Data.money(num(s(p, "PACKAGE_AMOUNT")) + num(s(p, "PACKAGE_TAX")));
            JsonArray attributes = new JsonArray();
            attributes.add(obj("name", "مدة الالتزام", "value", s(p, "commitment")));
            attributes.add(obj("name", "السرعه", "value", s(p, "speed")));
            attributes.add(obj("name", "Free Months", "value", s(p, "FREE_MONTHS")));
            attributes.add(obj("name", "Extender", "value", s(p, "EXTENDER")));
            out.add(obj("product_id", String.valueOf(out.size() + 1), "product_code", s(p, "PACKAGE_CODE"), "product_name", s(p, "PACKAGE_NAME"),
                    "sku", s(p, "PACKAGE_CODE"), "product_type", s(p, "PACKAGE_TYPE"), "price", price, "final_price", price, "special_price", "",
                    "short_description", s(p, "short_description"), "description", s(p, "PACKAGE_DESC"), "is_in_stock", true, "qty", 100,
                    "attribute", attributes, "all_image", new JsonArray(), "options", new JsonArray()));
        }
        return json(obj("result", arr(out)));
    }

    // ---- registration of sellers (users) ----

    static MockResponse fieldError(int status, String field, String message) {
        JsonArray errors = new JsonArray();
        errors.add(obj("field", field, "message", message));
        return json(obj("count", 0, "statusCode", status, "success", false, "data", errors));
    }

    /** POST users creates a request; users/{id} changes one and puts it back to pending. */
    static MockResponse saveUser(Data d, Req r, String id) {
        JsonObject old = id == null ? null : Data.find(d.list("registrations"), "id", id);
        if (id != null && old == null) return fieldError(404, "id", "الطلب غير موجود");
        String msisdn = Req.phone(r.p("msisdn"));
        if (!msisdn.matches("9627\\d{8}")) return fieldError(422, "msisdn", "رقم الهاتف غير صحيح");
        if (r.p("firstname").isEmpty() || r.p("lastname").isEmpty()) return fieldError(422, "firstname", "الاسم مطلوب");
        if (!r.p("email").isEmpty() && !r.p("email").contains("@")) return fieldError(422, "email", "البريد الإلكتروني غير صحيح");
        if (r.p("is_jordanian").equals("1") && r.p("id_number").isEmpty()) return fieldError(422, "id_number", "الرقم الوطني مطلوب");
        if (r.p("is_jordanian").equals("2") && r.p("passport_id").isEmpty()) return fieldError(422, "passport_id", "رقم جواز السفر مطلوب");
        for (JsonObject other : d.list("registrations")) {
            if (other != old && msisdn.equals(s(other, "msisdn"))) return fieldError(422, "msisdn", "الرقم مسجل مسبقاً");
        }
        JsonObject u = old != null ? old : obj("id", d.next("registration", 58));
        for (String k : r.params.keySet()) if (!k.equalsIgnoreCase("id")) u.addProperty(k, r.p(k));
        u.addProperty("msisdn", msisdn);
        u.addProperty("status", "pending");
        u.addProperty("reject_reason", "");
        u.addProperty("updated_at", Data.now());
        if (old == null) d.array("registrations").add(u);
        return json(obj("count", 1, "statusCode", 200, "success", true, "data", u));
    }

    static MockResponse userStatus(Data d, Req r) {
        JsonObject u = Data.find(d.list("registrations"), "msisdn", Req.phone(r.p("msisdn")));
        if (u == null) return fieldError(404, "msisdn", "لا يوجد طلب مسجل على هذا الرقم");
        return json(obj("count", 1, "statusCode", 200, "success", true,
                "data", Data.pick(u, "id", "msisdn", "firstname", "lastname", "status", "reject_reason")));
    }

    // ---- uploads ----

    static MockResponse upload(Data d, Req r) {
        if (r.uploads.isEmpty()) return fieldError(400, "file", "لم يتم ارفاق ملف");
        Req.Upload f = r.uploads.get(0);
        return json(obj("statusCode", 200, "success", true, "data", obj("url", d.storeFile(f.fileName, f.type, f.bytes))));
    }

    static MockResponse file(Data d, String name) {
        byte[] bytes = d.files.get(name);
        if (bytes == null) return null;
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", d.fileTypes.get(name)).setBody(new Buffer().write(bytes));
    }

    // ---- dealer chat (chats/load, chats/send-message) ----

    /** Conversations are kept by the decrypted user name (962 form when it is a number). */
    static JsonArray conversation(Data d, Req r) {
        String user = r.dec("username");
        if (user.matches("[0-9+]+")) user = Req.phone(user);
        JsonObject chats = d.root.getAsJsonObject("chats");
        if (!chats.has(user)) chats.add(user, new JsonArray());
        return chats.getAsJsonArray(user);
    }

    /** Newest first, chatPageSize per page, page 1 first; count is the whole conversation. */
    static MockResponse chatLoad(Data d, Req r) {
        JsonArray all = conversation(d, r);
        int size = d.root.get("chatPageSize").getAsInt();
        int page = r.p("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("page"))) : 1;
        JsonArray items = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && items.size() < size; i--) items.add(all.get(i));
        return json(obj("count", all.size(), "statusCode", 200, "success", true, "data", obj("items", items)));
    }

    static MockResponse chatSend(Data d, Req r) {
        String text = r.p("text");
        if (text.isEmpty()) return json(obj("count", 0, "data", false, "statusCode", 400, "success", false));
        conversation(d, r).add(obj("send_by", "user", "text", text, "created_at", Data.now()));
        return json(obj("count", 1, "data", true, "statusCode", 200, "success", true));
    }

    // ---- chat SDK (/api/1.0/...): one conversation ----

    static JsonObject sdk(Data d) {
        return d.root.getAsJsonObject("sdkChat");
    }

    static int unread(Data d) {
        JsonArray read = sdk(d).has("read") ? sdk(d).getAsJsonArray("read") : new JsonArray();
        int n = 0;
        for (JsonObject m : Data.objects(sdk(d).getAsJsonArray("messages"))) if (!s(m, "sender").equals("user") && !read.contains(m.get("uuid"))) n++;
        return n;
    }

    static MockResponse sdkRegister(Data d) {
        return json(obj("unreadCount", unread(d), "active", true, "sourceInfo", obj("welcomeMessage", s(sdk(d), "welcomeMessage"))));
    }

    /** GET messages?since&until&limit (seconds, since inclusive: the app's cursor counts whole seconds): newest first. */
    static MockResponse sdkMessages(Data d, Req r) {
        long since = r.p("since").matches("\\d+") ? Long.parseLong(r.p("since")) : 0;
        long until = r.p("until").matches("\\d+") ? Long.parseLong(r.p("until")) : 0;
        int limit = r.p("limit").matches("\\d+") ? Integer.parseInt(r.p("limit")) : 20;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : Data.objects(sdk(d).getAsJsonArray("messages"))) {
            long date = m.get("date").getAsLong();
            if ((since == 0 || date >= since) && (until == 0 || date < until)) hits.add(0, m); // the later stored first among ties
        }
        hits.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        boolean more = hits.size() > limit;
        return json(obj("messages", arr(more ? hits.subList(0, limit) : hits), "moreMessages", more, "unreadCount", unread(d)));
    }

    /** POST messages (multipart): part "message" holds the JSON, further parts are attachment files. */
    static MockResponse sdkSend(Data d, Req r) {
        JsonElement parsed = r.p("message").isEmpty() ? null : JsonParser.parseString(r.p("message"));
        if (parsed == null || !parsed.isJsonObject() || s(parsed.getAsJsonObject(), "uuid").isEmpty()) {
            return new MockResponse().setResponseCode(400).setBody(obj("error", "message missing", "localizedError", "الرسالة فارغة", "status", "400").toString());
        }
        JsonObject m = parsed.getAsJsonObject();
        JsonArray messages = sdk(d).getAsJsonArray("messages");
        if (Data.find(Data.objects(messages), "uuid", s(m, "uuid")) == null) {
            m.addProperty("date", System.currentTimeMillis() / 1000);
            if (!m.has("sender")) m.addProperty("sender", "user");
            for (Req.Upload f : r.uploads) {
                String url = d.storeFile(f.fileName, f.type, f.bytes);
                if (m.has("attachments")) for (JsonObject a : Data.objects(m.getAsJsonArray("attachments"))) if (f.field.equals(s(a, "name"))) a.addProperty("url", url);
            }
            messages.add(m);
        }
        return json(obj("unreadCount", unread(d)));
    }

    static MockResponse sdkMarkRead(Data d, Req r) {
        if (!sdk(d).has("read")) sdk(d).add("read", new JsonArray());
        if (r.json != null && r.json.has("readMessageUUIDs")) {
            for (JsonElement u : r.json.getAsJsonArray("readMessageUUIDs")) if (!sdk(d).getAsJsonArray("read").contains(u)) sdk(d).getAsJsonArray("read").add(u);
        }
        return json(obj("unreadCount", unread(d)));
    }
}
