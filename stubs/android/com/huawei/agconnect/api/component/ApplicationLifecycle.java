/* Stand-in for AGConnect's API module (not served here): application calls a component wants to hear. */
package com.huawei.agconnect.api.component;

import android.app.Application;
import android.content.res.Configuration;

public interface ApplicationLifecycle {
    void onConfigurationChanged(Application app, Configuration newConfig);

    void onCreate(Application app);

    void onTerminate(Application app);
}
