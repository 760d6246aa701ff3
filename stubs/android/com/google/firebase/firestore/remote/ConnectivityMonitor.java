/* Stand-in for Firestore's connectivity monitor (firebase-firestore, not served here). */
package com.google.firebase.firestore.remote;

public interface ConnectivityMonitor {
    enum NetworkStatus {
        UNREACHABLE, REACHABLE
    }
}
