// Stand-in for the operator's backend, used by tests and the start command.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;
import okhttp3.mockwebserver.RecordedRequest;

/** One request: its path and its parameters merged from query, form, JSON and multipart bodies. */
final class Req {
    /** A multipart part that carried a file name. */
    static final class Upload {
        final String field, fileName, type;
        final byte[] bytes;

        Upload(String field, String fileName, String type, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;          // decoded, as sent
    final String lower;         // lower case, for matching
    final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final List<Upload> uploads = new ArrayList<>();
    JsonObject json;            // the body when it was a JSON object
    private final List<String[]> keys;

    Req(RecordedRequest r, List<String[]> keys) throws Exception {
        this.keys = keys;
        method = r.getMethod();
        HttpUrl url = r.getRequestUrl();
        String p = "/" + String.join("/", url.pathSegments());
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        path = p;
        lower = p.toLowerCase();
        for (String n : url.queryParameterNames()) {
            String v = url.queryParameter(n);
            params.put(n, v == null ? "" : v);
        }
        byte[] body = r.getBody().clone().readByteArray();
        if (body.length == 0) return;
        String type = r.getHeader("Content-Type") == null ? "" : r.getHeader("Content-Type").toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            readMultipart(body, MediaType.get(r.getHeader("Content-Type")).parameter("boundary"));
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                json = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> en : json.entrySet()) {
                    JsonElement v = en.getValue();
                    params.put(en.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (text.contains("=")) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i < 0) continue;
                params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private void readMultipart(byte[] body, String boundary) throws Exception {
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        Pattern file = Pattern.compile("filename=\"([^\"]*)\"");
        try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String cd = part.headers().get("Content-Disposition");
                byte[] data = part.body().readByteArray();
                if (cd == null) continue;
                Matcher n = name.matcher(cd), f = file.matcher(cd);
                String field = n.find() ? n.group(1) : "file";
                if (f.find()) uploads.add(new Upload(field, f.group(1), part.headers().get("Content-Type"), data));
                else params.put(field, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    /** A parameter as sent, "" when absent. */
    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** A parameter decrypted when it is an encrypted value, else as sent. */
    String dec(String name) {
        return decrypt(p(name), keys);
    }

    /** A phone parameter (possibly encrypted) in 962 form. */
    String phoneParam(String name) {
        return phone(dec(name));
    }

    /** 07XXXXXXXX, 7XXXXXXXX, +9627..., 009627... all become 9627XXXXXXXX. */
    static String phone(String v) {
        String d = v == null ? "" : v.replaceAll("[^0-9]", "");
        if (d.startsWith("00")) d = d.substring(2);
        if (d.startsWith("0")) d = "962" + d.substring(1);
        if (d.length() == 9 && d.startsWith("7")) d = "962" + d;
        return d;
    }

    /** AES/CBC with each known key/iv; the value itself when none gives clean text. */
    static String decrypt(String value, List<String[]> keys) {
        if (value == null || value.isEmpty()) return "";
        // Base64.DEFAULT breaks lines; a space can only be a '+' lost to form decoding.
        String b64 = value.replaceAll("[\\r\\n\\t]", "").replace(' ', '+').replace('-', '+').replace('_', '/');
        byte[] raw;
        try {
            raw = Base64.getDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            return value;
        }
        if (raw.length == 0 || raw.length % 16 != 0) return value;
        for (String[] k : keys) {
            if (k[0].length() == 0 || k[1].length() == 0) continue;
            try {
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k[0].getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(k[1].getBytes(StandardCharsets.UTF_8)));
                String text = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(c.doFinal(raw))).toString();
                if (!text.matches(".*\\p{Cntrl}.*")) return text;
            } catch (Exception ignored) {
                // wrong key or not encrypted: try the next one
            }
        }
        return value;
    }
}
