/*
 * Acts as the single activity and application lifecycle that callers drive, fanning each callback
 * out to the components in list order. For every callback it asks each component for its activity
 * or application lifecycle at that moment and skips components that return null. Activity onCreate
 * also records the activity on the owning ApiImpl through the host, which is what makes
 * getMContext work.
 */
package com.huawei.agconnect.api.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.huawei.agconnect.api.Api;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.ApplicationLifecycle;
import com.huawei.agconnect.api.component.Component;

import java.lang.ref.WeakReference;
import java.util.List;

public class LifecycleDispatcher implements ActivityLifecycle, ApplicationLifecycle {

    /**
     * Marker type with no methods; onCreate casts it to ApiHolder, so any host passed here must be
     * an ApiHolder.
     */
    public interface ActivityHost {
    }

    /**
     * The same list instance ApiImpl built, in registrar priority order; components that share a
     * name with another all still receive callbacks.
     */
    public final List<Component<? extends Api>> components;

    public final ActivityHost host;

    public LifecycleDispatcher(List<Component<? extends Api>> components, ActivityHost host) {
        this.components = components;
        this.host = host;
    }

    /**
     * Forwards to activity lifecycles, as does every callback here except the three that take an
     * Application.
     */
    @Override
    public void attachBaseContext(Context base) {
        // An exception thrown by one component ends the loop, so components after it miss this
        // callback; the same holds for every loop here.
        for (Component<? extends Api> component : components) {
            ActivityLifecycle lc = component.getActivityLifecycle();
            if (lc != null) {
                lc.attachBaseContext(base);
            }
        }
    }

    /**
     * Records the activity before forwarding, so components calling getMContext inside their own
     * onCreate already see it. A null activity keeps any earlier reference but is still forwarded
     * as null.
     */
    @Override
    public void onCreate(Activity activity) {
        if (host != null && activity != null) {
            ((ApiHolder) host).api.activity = new WeakReference<>(activity);
        }

        for (Component<? extends Api> component : components) {
            ActivityLifecycle lc = component.getActivityLifecycle();
            if (lc != null) {
                lc.onCreate(activity);
            }
        }
    }

    /**
     * Every component receives every result, whatever its requestCode; filtering is left to each
     * component.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Component<? extends Api> component : components) {
            ActivityLifecycle lc = component.getActivityLifecycle();
            if (lc != null) {
                lc.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        for (Component<? extends Api> component : components) {
            ActivityLifecycle lc = component.getActivityLifecycle();
            if (lc != null) {
                lc.onBackPressed();
            }
        }
    }

    /**
     * Goes to application lifecycles; the one-argument overload below goes to activity lifecycles
     * instead.
     */
    @Override
    public void onConfigurationChanged(Application app, Configuration newConfig) {
        for (Component<? extends Api> component : components) {
            ApplicationLifecycle lc = component.getApplicationLifecycle();
            if (lc != null) {
                lc.onConfigurationChanged(app, newConfig);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (Component<? extends Api> component : components) {
            ActivityLifecycle lc = component.getActivityLifecycle();
            if (lc != null) {
                lc.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Application-level onCreate does not touch the stored activity, so getMContext stays null
     * until the activity overload runs.
     */
    @Override
    public void onCreate(Application app) {
        for (Component<? extends Api> component : components) {
            ApplicationLifecycle lc = component.getApplicationLifecycle();
            if (lc != null) {
                lc.onCreate(app);
            }
        }
    }

    @Override
    public void onDestroy() {
        for (Component<? extends Api> component : components) {
            ActivityLifecycle lc = component.getActivityLifecycle();
            if (lc != null) {
                lc.onDestroy();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (Component<? extends Api> component : components) {
            ActivityLifecycle lc = component.getActivityLifecycle();
            if (lc != null) {
                lc.onNewIntent(intent);
            }
        }
    }

    @Override
    public void onPause() {
        for (Component<? extends Api> component : components) {
            ActivityLifecycle lc = component.getActivityLifecycle();
            if (lc != null) {
                lc.onPause();
            }
        }
    }

    /**
     * The arrays are passed as-is to every component, so one that changes them alters what later
     * components see.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Component<? extends Api> component : components) {
            ActivityLifecycle lc = component.getActivityLifecycle();
            if (lc != null) {
                lc.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onRestart() {
        for (Component<? extends Api> component : components) {
            ActivityLifecycle lc = component.getActivityLifecycle();
            if (lc != null) {
                lc.onRestart();
            }
        }
    }

    @Override
    public void onResume() {
        for (Component<? extends Api> component : components) {
            ActivityLifecycle lc = component.getActivityLifecycle();
            if (lc != null) {
                lc.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        for (Component<? extends Api> component : components) {
            ActivityLifecycle lc = component.getActivityLifecycle();
            if (lc != null) {
                lc.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        for (Component<? extends Api> component : components) {
            ActivityLifecycle lc = component.getActivityLifecycle();
            if (lc != null) {
                lc.onStop();
            }
        }
    }

    /**
     * Delivery follows the same list order as onCreate, not reversed, so teardown runs in the same
     * priority order as startup.
     */
    @Override
    public void onTerminate(Application app) {
        for (Component<? extends Api> component : components) {
            ApplicationLifecycle lc = component.getApplicationLifecycle();
            if (lc != null) {
                lc.onTerminate(app);
            }
        }
    }
}
