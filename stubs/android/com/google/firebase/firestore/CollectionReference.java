/* Stand-in for Firebase Firestore (not served here): a collection of firestore-data.json. */
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }
}
