package com.mitanix.dimelosdk.main;

/**
 * The request is sent only when drainPending runs this.
 */
public class DeferredRequest implements Runnable {

    public final ApiClient2 client;
    public final e3.b_2 request;

    public DeferredRequest(ApiClient2 client, e3.b_2 request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        client.addToQueue(request);
    }
}
