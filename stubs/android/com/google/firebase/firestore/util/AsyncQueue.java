/*
 * Stand-in for Firestore's async queue (firebase-firestore, not served here): runs its tasks one
 * after the other on one worker thread.
 */
package com.google.firebase.firestore.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Queues the task. */
    public void c(Runnable task) {
        executor.execute(task);
    }
}
