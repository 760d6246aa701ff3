/*
 * Stand-in for AGConnect's API module entry point (not served here). The implementation is the
 * app's own com.huawei.agconnect.api.impl.ApiImpl, made on first use for the running application.
 */
package com.huawei.agconnect.api;

import android.app.Activity;

import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.ApplicationLifecycle;
import com.huawei.agconnect.api.component.Options;
import com.huawei.agconnect.api.impl.ApiImpl;

import java.util.List;

import core.AppInstance;

public abstract class AGConnectApi {

    private static AGConnectApi instance;

    public static synchronized AGConnectApi getInstance() {
        if (instance == null) {
            instance = new ApiImpl(AppInstance.getInstance().getContext());
        }
        return instance;
    }

    public abstract <T extends Api> ActivityLifecycle getActivityLifeCycle(Class<T> type, String name);

    public abstract <T extends Api> ApplicationLifecycle getApplicationLifecycle(Class<T> type, String name);

    public abstract <T extends Api> List<String> getComponents(Class<T> type);

    public abstract <T extends Api> T getObject(Class<T> type, String name);

    public abstract ActivityLifecycle activityLifecycle();

    public abstract ApplicationLifecycle applicationLifecycle();

    public abstract Activity getMContext();

    public abstract Options getOptions();
}
