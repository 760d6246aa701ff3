/*
 * Stand-in for Firestore's internal task (firebase-firestore, not served here): tells the remote
 * store a new network status.
 */
package com.google.firebase.firestore.remote;

public final class e0_2 implements Runnable {
    public final f0_2 remote;
    public final ConnectivityMonitor.NetworkStatus status;

    public e0_2(f0_2 remote, ConnectivityMonitor.NetworkStatus status) {
        this.remote = remote;
        this.status = status;
    }

    @Override
    public void run() {
        remote.networkStatus = status;
    }
}
