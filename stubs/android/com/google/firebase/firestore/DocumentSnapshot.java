/* Stand-in for Firebase Firestore (not served here): one document's fields. */
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DocumentSnapshot {

    private final String id;
    private final JsonObject fields;

    DocumentSnapshot(String id, JsonObject fields) {
        this.id = id;
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    /** The field's value: a string, number or boolean as such, anything else as its JSON text. */
    public Object get(String field) {
        JsonElement value = fields.get(field);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonPrimitive()) {
            return value.getAsJsonPrimitive().isString() ? value.getAsString()
                    : value.getAsJsonPrimitive().isBoolean() ? (Object) value.getAsBoolean() : value.getAsNumber();
        }
        return value.toString();
    }
}
