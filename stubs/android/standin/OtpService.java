/*
 * Stand-in helper (no library class): the phone sign-in stand-ins (Firebase Auth, AGConnect Auth)
 * send and check their one-time codes through the operator's code service at
 * https://sales.example/api/v1/otps/, which the "acm.server" setting points at the stand-in backend.
 */
package standin;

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

public final class OtpService {

    /** The outcome of one call, on a network thread: accepted, or the reason it was not. */
    public interface Answer {
        void done(boolean ok, String error);
    }

    static final String BASE = "https://sales.example/api/v1/otps/";

    private OtpService() {
    }

    /** Sends a code by SMS to the number (any form, e.g. +962791234567). */
    public static void send(String msisdn, Answer answer) {
        post("verifications", new FormBody.Builder().add("msisdn", msisdn).build(), answer, false);
    }

    /** Checks the code last sent to the number. */
    public static void check(String msisdn, String code, Answer answer) {
        post("verification-check", new FormBody.Builder().add("msisdn", msisdn).add("code", code).build(), answer, true);
    }

    private static void post(String path, FormBody body, Answer answer, boolean approval) {
        ApiClient.httpClient().newCall(new Request.Builder().url(BASE + path).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer.done(false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                boolean ok = response.isSuccessful();
                if (ok && approval) {
                    JsonElement json = JsonParser.parseString(text);
                    JsonElement data = json.isJsonObject() ? json.getAsJsonObject().get("data") : null;
                    ok = data != null && data.isJsonObject() && data.getAsJsonObject().has("status")
                            && "approved".equals(((JsonObject) data).get("status").getAsString());
                }
                answer.done(ok, ok ? null : "code not accepted: " + text);
            }
        });
    }
}
