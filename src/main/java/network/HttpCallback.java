package network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirefen.acmapp.Usales.models.ErrorModelNew;

import java.io.IOException;

import response.ApiResponse;
import callbacks.ChatMessageCallback;
import json.JsonKey;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Turns an answer of the Usales service into the three-value callback on the main thread. The
 * request counts as accepted when the HTTP status is 2xx and the body does not say
 * "success": false; an accepted body is read as an {@link ApiResponse}, a refused one as an
 * {@link ErrorModelNew} (its data lists the fields in error). No answer, or a body that is not
 * JSON, goes to onFailure.
 */
public class HttpCallback implements Callback {

    public final HttpClient owner;
    public final ChatMessageCallback callback;

    public HttpCallback(HttpClient owner, ChatMessageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /** The model that a body is read into. */
    protected Object decode(String body, boolean ok) {
        return JsonKey.GSON.fromJson(body, ok ? ApiResponse.class : ErrorModelNew.class);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        owner.deliver(() -> callback.onFailure(e.toString()));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String body = response.body() == null ? "" : response.body().string();
            String message = response.message();
            JsonElement json = JsonParser.parseString(body);
            JsonObject object = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            boolean ok = response.isSuccessful()
                    && !(object.has("success") && object.get("success").isJsonPrimitive() && !object.get("success").getAsBoolean());
            Object result = decode(body, ok);
            owner.deliver(() -> callback.onResponse(result, message, ok));
        } catch (Exception e) {
            owner.deliver(() -> callback.onFailure(e.toString()));
        } finally {
            response.close();
        }
    }
}
