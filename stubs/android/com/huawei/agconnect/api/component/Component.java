/* Stand-in for AGConnect's API module (not served here): one named provider of an API type. */
package com.huawei.agconnect.api.component;

import com.huawei.agconnect.api.Api;

public class Component<T extends Api> {

    /** Makes the API object. */
    public interface Creator<T> {
        T create();
    }

    private final Class<T> api;
    private final String name;
    private final Creator<T> creator;
    private final ActivityLifecycle activityLifecycle;
    private final ApplicationLifecycle applicationLifecycle;

    public Component(Class<T> api, String name, Creator<T> creator, ActivityLifecycle activityLifecycle,
                     ApplicationLifecycle applicationLifecycle) {
        this.api = api;
        this.name = name;
        this.creator = creator;
        this.activityLifecycle = activityLifecycle;
        this.applicationLifecycle = applicationLifecycle;
    }

    public Class<T> getApi() {
        return api;
    }

    public String getName() {
        return name;
    }

    public Creator<T> getCreator() {
        return creator;
    }

    public ActivityLifecycle getActivityLifecycle() {
        return activityLifecycle;
    }

    public ApplicationLifecycle getApplicationLifecycle() {
        return applicationLifecycle;
    }
}
