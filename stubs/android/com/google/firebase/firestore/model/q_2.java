/*
 * Stand-in for Firestore's internal resource path (firebase-firestore, not served here): a
 * document or collection path as its segments.
 */
package com.google.firebase.firestore.model;

import java.util.List;

public final class q_2 {
    public final List<String> segments;

    public q_2(List<String> segments) {
        this.segments = segments;
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
