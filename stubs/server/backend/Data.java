// Stand-in for the operator's backend, used by tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.mockwebserver.MockResponse;

/** The server's state: the seed file, changed by the requests. Also small JSON helpers. */
final class Data {
    final JsonObject root;
    final String baseUrl;
    final Map<String, String> otps = new HashMap<>();          // msisdn (962 form) -> code
    final Map<String, byte[]> files = new HashMap<>();         // uploaded files by name
    final Map<String, String> fileTypes = new HashMap<>();
    final List<String[]> keys = new ArrayList<>();             // AES key/iv pairs tried on encrypted values
    private final Random random = new Random();

    Data(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        try (InputStream in = Data.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) throw new IOException("backend-seed.json not on the classpath");
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        keys.add(new String[]{"YOUR_32_BYTE_AES_KEY_PLACEHOLDER", "IV_PLACEHOLDER16"});
        keys.add(new String[]{"REPLACE_WITH_32_BYTE_AES_KEY_000", "REPLACE_16B_IV00"});
        for (JsonObject u : list("users")) keys.add(new String[]{s(u, "ENCRYPTION_KEY"), s(u, "ENCRYPTION_IV")});
    }

    // ---- lookups ----

    List<JsonObject> list(String name) {
        return objects(root.getAsJsonArray(name));
    }

    JsonArray array(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** A user by ID, user name or billing number (phone numbers compared in 962 form). */
    JsonObject user(String v) {
        if (v == null || v.isEmpty()) return null;
        String phone = Req.phone(v);
        for (JsonObject u : list("users")) {
            if (v.equals(s(u, "ID")) || phone.equals(s(u, "USER_NAME")) || phone.equals(s(u, "BILLING_NUMBER"))) return u;
        }
        return null;
    }

    /** A user by login name only. */
    JsonObject userByName(String v) {
        if (v == null || v.isEmpty()) return null;
        String phone = Req.phone(v);
        for (JsonObject u : list("users")) if (phone.equals(s(u, "USER_NAME"))) return u;
        return null;
    }

    /** A customer by national id or passport number. */
    JsonObject customer(String id) {
        if (id == null || id.trim().isEmpty()) return null;
        for (JsonObject c : list("customers")) if (id.trim().equalsIgnoreCase(s(c, "nid"))) return c;
        return null;
    }

    static JsonObject find(List<JsonObject> items, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : items) if (value.equalsIgnoreCase(s(o, key))) return o;
        return null;
    }

    /** Next number of a counter kept in the state, starting after the given value. */
    long next(String counter, long start) {
        JsonObject counters = root.has("counters") ? root.getAsJsonObject("counters") : new JsonObject();
        root.add("counters", counters);
        long n = counters.has(counter) ? counters.get(counter).getAsLong() + 1 : start + 1;
        counters.addProperty(counter, n);
        return n;
    }

    /** Issues a new one-time code for a number and keeps it. */
    String issueOtp(String msisdn) {
        String code = String.format(java.util.Locale.ROOT, "%06d", random.nextInt(1000000));
        otps.put(msisdn, code);
        System.out.println("[backend] one-time code for " + msisdn + ": " + code);
        return code;
    }

    String storeFile(String fileName, String type, byte[] bytes) {
        String name = next("file", 0) + "_" + (fileName == null || fileName.isEmpty() ? "upload" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(name, bytes);
        fileTypes.put(name, type == null ? "application/octet-stream" : type);
        return baseUrl + "files/" + name;
    }

    // ---- JSON helpers ----

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsBoolean();
    }

    /** Builds an object from key/value pairs; values may be String, Number, Boolean, JsonElement or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** A copy of the named keys of o (missing ones as ""). */
    static JsonObject pick(JsonObject o, String... names) {
        JsonObject out = new JsonObject();
        for (String n : names) out.add(n, o.has(n) ? o.get(n) : new JsonPrimitive(""));
        return out;
    }

    static MockResponse json(JsonElement body) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    /** ACM-style answer: ERROR_CODE / ERROR_DESC plus extra pairs. */
    static MockResponse acm(String code, String desc, Object... extra) {
        JsonObject o = obj("ERROR_CODE", code, "ERROR_DESC", desc);
        JsonObject more = obj(extra);
        for (Map.Entry<String, JsonElement> e : more.entrySet()) o.add(e.getKey(), e.getValue());
        return json(o);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new Date());
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static String money(double v) {
        String t = String.format(java.util.Locale.ROOT, "%.3f", v);
        t = t.replaceAll("0+$", "");
        return t.endsWith(".") ? t.substring(0, t.length() - 1) : t;
    }
}
