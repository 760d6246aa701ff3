/*
 * Lets a Volley request wait in pendingRequests as a Runnable; run hands it to addToQueue, which
 * applies the client's cache, tag and retry settings.
 */
package com.mitanix.dimelosdk.main;

public class DeferredRequest implements Runnable {

    public final ApiClient2 client;
    public final com.android.volley.Request request;

    public DeferredRequest(ApiClient2 client, com.android.volley.Request request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        client.addToQueue(request);
    }
}
