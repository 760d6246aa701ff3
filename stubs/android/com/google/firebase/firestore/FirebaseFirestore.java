/* Stand-in for Firebase Firestore (not served here): collections are read from firestore-data.json on the class path. */
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;
    final JsonObject data;

    private FirebaseFirestore(JsonObject data) {
        this.data = data;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            // Data comes once from firestore-data.json, never from Firestore's servers or local
            // cache.
            instance = new FirebaseFirestore(new Gson().fromJson(new InputStreamReader(
                    FirebaseFirestore.class.getResourceAsStream("/firestore-data.json"), StandardCharsets.UTF_8), JsonObject.class));
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        // Any string is accepted here, unlike Firestore, which throws for a null path or a path
        // naming a document.
        return new CollectionReference(this, path);
    }
}
