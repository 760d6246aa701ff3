/* Stand-in for Firebase Cloud Functions (firebase-functions, not served here): a named callable. */
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.util.Map;

public class HttpsCallableReference {

    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    /** Answers with the function's configured result as a map; an unknown function fails with NOT_FOUND. */
    public Task<HttpsCallableResult> call(Object data) {
        if (!functions.results.has(name)) {
            return Tasks.forException(new IllegalStateException("NOT_FOUND: " + name));
        }
        return Tasks.forResult(new HttpsCallableResult(new Gson().fromJson(functions.results.get(name), Map.class)));
    }
}
