/*
 * Result callback that pauses the SDK's delayed-action connection when a request starts, and
 * clears its paused flag when the request succeeds or fails. Cancel, success and failure each
 * dismiss the notification with id 5347 when a NotificationManager was given. Failures are also
 * reported to the listener of the singleton controller.
 */
package com.mitanix.dimelosdk.main;

import android.app.NotificationManager;

import chat.Message2;

public class NotificationCallback implements ChatManager.ResultCallback {
    public final NotificationManager notificationManager;
    public final SdkController sdk;

    public NotificationCallback(SdkController sdk, NotificationManager notificationManager) {
        this.sdk = sdk;
        this.notificationManager = notificationManager;
    }
    @Override
    public void onCancel() {
        if (this.notificationManager != null) {
            this.notificationManager.cancel(5347);
        }
    }
    @Override
    public void onFailure(Message2 message, ApiRequestManager.RequestError requestError) {
        if (this.sdk.connection != null) {
            this.sdk.connection.paused = false;
        }
        // The error goes to the singleton from requireInstance, which can differ from the sdk
        // field and throws if setup has not run.
        if (SdkController.requireInstance().listener != null) {
            SdkController.requireInstance().listener.onError(requestError);
        }
        if (this.notificationManager != null) {
            this.notificationManager.cancel(5347);
        }
    }
    @Override
    public void onStart() {
        if (this.sdk.connection != null) {
            this.sdk.connection.pause();
        }
    }
    @Override
    public void onSuccess(Object o) {
        if (this.sdk.connection != null) {
            this.sdk.connection.paused = false;
        }
        if (this.notificationManager != null) {
            this.notificationManager.cancel(5347);
        }
    }

}
