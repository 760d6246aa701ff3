/*
 * Redirects each received broadcast to GcmIntentService in this app and starts it while holding a
 * wake lock, which that service releases once its work finishes.
 */
package com.mirefen.acmapp.sampleapp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent gcmHandlerService = intent.setComponent(new ComponentName(
                context.getPackageName(), GcmIntentService.class.getName()));
        startWakefulService(context, gcmHandlerService);
    }
}
