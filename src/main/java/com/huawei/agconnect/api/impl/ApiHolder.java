/*
 * Lets the lifecycle dispatcher reach its ApiImpl to record the current activity.
 */
package com.huawei.agconnect.api.impl;

public final class ApiHolder implements LifecycleDispatcher.ActivityHost {

    public final ApiImpl api;

    public ApiHolder(ApiImpl api) {
        this.api = api;
    }

}
