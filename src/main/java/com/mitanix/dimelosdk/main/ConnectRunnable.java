/*
 * Runnable that asks the controller's delayed-action connection to schedule, and does nothing
 * while that connection is null.
 */
package com.mitanix.dimelosdk.main;

public class ConnectRunnable implements Runnable {
    public final SdkController sdk;

    public ConnectRunnable (SdkController sdk) {
        this.sdk = sdk;
    }
    @Override
    public void run () {
        if (this.sdk.connection != null) {
            this.sdk.connection.schedule();
        }
    }
}
