package com.mitanix.dimelosdk.main;

import android.content.Context;

/**
 * The name under which the SDK's controller and conversation use its HTTP client
 * ({@link ApiClient2}): waitingRequests is its queue of work waiting for registration.
 */
public class ApiRequestManager extends ApiClient2 {

    public final java.util.List<Runnable> waitingRequests;

    public ApiRequestManager(Context context) {
        super(context);
        this.waitingRequests = this.pendingRequests;
    }
}
