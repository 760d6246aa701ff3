/*
 * Stand-in for AGConnect's API module (not served here): the manifest service whose meta-data
 * names the component registrars; it is never bound.
 */
package com.huawei.agconnect.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ApiDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
