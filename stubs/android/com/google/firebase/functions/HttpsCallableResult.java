/* Stand-in for Firebase Cloud Functions (firebase-functions, not served here): a callable's answer. */
package com.google.firebase.functions;

public class HttpsCallableResult {

    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
