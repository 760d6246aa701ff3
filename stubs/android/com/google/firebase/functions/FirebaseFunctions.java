/* Stand-in for Firebase Cloud Functions (firebase-functions, not served here): callables answer from functions-data.json on the class path. */
package com.google.firebase.functions;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FirebaseFunctions {

    private static FirebaseFunctions instance;
    final JsonObject results;

    private FirebaseFunctions(JsonObject results) {
        this.results = results;
    }

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            // No request is sent, unlike Cloud Functions: every callable's answer is read once
            // from functions-data.json.
            instance = new FirebaseFunctions(new Gson().fromJson(new InputStreamReader(
                    FirebaseFunctions.class.getResourceAsStream("/functions-data.json"), StandardCharsets.UTF_8), JsonObject.class));
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }
}
