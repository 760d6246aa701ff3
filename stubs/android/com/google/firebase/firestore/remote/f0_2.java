/*
 * Stand-in for Firestore's remote store (firebase-firestore, not served here): keeps the last
 * network status it was told.
 */
package com.google.firebase.firestore.remote;

public class f0_2 {
    public ConnectivityMonitor.NetworkStatus networkStatus;
}
