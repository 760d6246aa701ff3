/*
 * Receives a connectivity status, wraps owner and that status in an e0_2, and hands it to the
 * queue's c method. Both constructor objects are cast on each call, so they must be an f0_2 and an
 * AsyncQueue.
 */
package app.firestore.callbacks;

import com.google.firebase.firestore.remote.ConnectivityMonitor;
import com.google.firebase.firestore.remote.e0_2;
import com.google.firebase.firestore.remote.f0_2;
import com.google.firebase.firestore.util.AsyncQueue;

import functions.Consumer;

public final class NetworkStatusListener implements Consumer {
    public final Object owner;
    public final Object queue;

    public NetworkStatusListener(Object owner, Object queue, int id2) {
        this.owner = owner;
        this.queue = queue;
    }

    @Override
    public final void accept(Object value) {
        f0_2 remote = (f0_2) this.owner;
        AsyncQueue asyncQueue = (AsyncQueue) this.queue;
        ConnectivityMonitor.NetworkStatus status = (ConnectivityMonitor.NetworkStatus) value;
        e0_2 task = new e0_2(remote, status);
        asyncQueue.c(task);
    }
}
