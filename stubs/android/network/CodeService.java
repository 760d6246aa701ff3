/*
 * Stand-in helper for AGConnect Auth's SMS codes (not served here): codes are sent and checked by
 * the operator's code service that the app itself uses (api/v1/otps/ on its ACM host, which the
 * "acm.server" setting points at the stand-in backend). Answers arrive on a network thread.
 */
package network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import app.api.ApiClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public final class CodeService {

    /** The outcome of one call: accepted, or why not. */
    public interface Answer {
        void done(boolean ok, String error);
    }

    static final String BASE = "https://acm.example/api/v1/otps/";

    private CodeService() {
    }

    /** Sends a code by SMS to the number (any form, e.g. +962-791234567). */
    public static void send(String msisdn, Answer answer) {
        post("verifications", new FormBody.Builder().add("msisdn", msisdn).build(), false, answer);
    }

    /** Checks the code last sent to the number. */
    public static void check(String msisdn, String code, Answer answer) {
        post("verification-check", new FormBody.Builder().add("msisdn", msisdn).add("code", code).build(), true, answer);
    }

    private static void post(String path, FormBody body, boolean approval, Answer answer) {
        Request request = new Request.Builder().url(BASE + path).post(body).build();
        ApiClient.httpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer.done(false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                boolean ok = false;
                try {
                    JsonElement json = JsonParser.parseString(text);
                    if (response.isSuccessful() && json.isJsonObject()) {
                        JsonObject root = json.getAsJsonObject();
                        if (approval) {
                            JsonElement data = root.get("data");
                            ok = data != null && data.isJsonObject() && data.getAsJsonObject().has("status")
                                    && "approved".equals(data.getAsJsonObject().get("status").getAsString());
                        } else {
                            ok = root.has("success") && root.get("success").getAsBoolean();
                        }
                    }
                } catch (RuntimeException e) {
                    ok = false;
                }
                answer.done(ok, ok ? null : "code service refused: " + text);
            }
        });
    }
}
