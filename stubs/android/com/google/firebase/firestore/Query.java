/* Stand-in for Firebase Firestore (not served here): reads every document of a collection. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseFirestore firestore;
    final String path;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /**
     * The source is ignored and the task is already complete, whereas Firestore honours SERVER or
     * CACHE and answers later.
     */
    public Task<QuerySnapshot> get(Source source) {
        List<DocumentSnapshot> documents = new ArrayList<>();
        JsonObject collection = firestore.data.getAsJsonObject(path);
        if (collection != null) {
            for (Map.Entry<String, JsonElement> document : collection.entrySet()) {
                documents.add(new DocumentSnapshot(document.getKey(), document.getValue().getAsJsonObject()));
            }
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
