/*
 * Builds the component set once at construction: registrar class names come from the ApiDiscovery
 * service's manifest metadata, are sorted by priority, instantiated, and asked for their
 * components. That single list backs a ComponentRegistry for lookups by API class and name, and a
 * LifecycleDispatcher that forwards lifecycle callbacks to each component in the same order.
 * getMContext returns an activity only after the dispatcher's onCreate(Activity) has stored it
 * through ApiHolder.
 */
package com.huawei.agconnect.api.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;

import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.api.Api;
import com.huawei.agconnect.api.ApiDiscovery;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.ApplicationLifecycle;
import com.huawei.agconnect.api.component.Component;
import com.huawei.agconnect.api.component.ComponentRegistrar;
import com.huawei.agconnect.api.component.Options;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import marker.ApiMarker;
import marker.EntryMarker;
import marker.ImplMarker;

@ApiMarker
@ImplMarker
@EntryMarker
public class ApiImpl extends AGConnectApi {

    public final ComponentRegistry components;
    public final LifecycleDispatcher lifecycle;
    public final ChannelOptions options;

    // set by the lifecycle dispatcher when an activity is created
    public WeakReference<Activity> activity;

    public ApiImpl(Context context) {
        Log.d("AGC_AGConnectApiImpl", "AGConnectApiImpl#init");
        Log.i("AGC_ComponentParser", "getComponents");
        List<String> names = new ArrayList<>();

        String value = null;
        Bundle bundle;
        PackageManager packageManager = context.getPackageManager();
        bundle = null;
        if (packageManager != null) {
            try {
                // GET_META_DATA is needed or ServiceInfo.metaData is null; a missing service
                // leaves bundle null, names stays empty and the API runs with zero components.
                ServiceInfo info = packageManager.getServiceInfo(new ComponentName(context, ApiDiscovery.class), PackageManager.GET_META_DATA);
                if(info != null) {
                    bundle = info.metaData;
                }else {
                    Log.e("AGC_ComponentParser", "Can not found ApiDiscovery service.");
                }
            }catch (PackageManager.NameNotFoundException e) {
                Log.e("AGC_ComponentParser", "get ApiDiscovery exception." + e.getLocalizedMessage());
            }
        }

        if(bundle != null) {
            Map<String, Integer> map = new HashMap<>(10);
            Set<String> set = bundle.keySet();

            // Only entries whose value is exactly the ComponentRegistrar class name count, keyed
            // as className or className:priority. Example: a.R:50 gets 50, b.R gets the default
            // 1000, c.R:x is logged and dropped, and d:e:f is logged as malformed.
            for(String key : set) {
                value = bundle.getString(key);
                if("com.huawei.agconnect.api.component.ComponentRegistrar".equals(value)) {
                    // split drops trailing empty parts, so a key ending in a colon has length 1
                    // and gets 1000; a negative priority such as -5 is accepted and sorts first.
                    String[] splitNames = key.split(":");
                    if(splitNames.length == 2) {
                        try {
                            Integer number = Integer.valueOf(splitNames[1]);
                            // Keyed by class name, so a class listed twice keeps whichever
                            // priority the bundle's key order puts last.
                            map.put(splitNames[0], number);
                        }catch (NumberFormatException e) {
                            Log.e("AGC_ComponentParser", "registrar configuration format error:" + e.getMessage());
                        }
                    } else if(splitNames.length == 1) {
                        map.put(splitNames[0], 1000);
                    } else {
                        Log.e("AGC_ComponentParser", "registrar configuration error, " + key);
                    }
                }
            }

            List<Map.Entry<String, Integer>> list = new ArrayList(map.entrySet());
            // Ascending: with 50 and 1000 the priority-50 registrar loads first and its components
            // come first. The sort is stable, so equal priorities keep the HashMap's unspecified
            // order.
            Collections.sort(list, new PriorityComparator()); // small->big
            Iterator<Map.Entry<String, Integer>> it = list.iterator();

            while(it.hasNext()) {
                names.add(it.next().getKey());
            }
        }

        List<Component<? extends Api>> lComponents = new ArrayList<>();
        Iterator<String> itRegistrars = names.iterator();
        while(itRegistrars.hasNext()) {
            String name = itRegistrars.next();
            ComponentRegistrar registrar = null;
            try {
                // The registrar needs an accessible no-argument constructor; each of the three
                // caught failures only logs and skips that registrar.
                Class<?> registrarClass = Class.forName(name);
                if(ComponentRegistrar.class.isAssignableFrom(registrarClass)) {
                    registrar = (ComponentRegistrar) Class.forName(name).newInstance();
                }else {
                    Log.e("AGC_ComponentParser", registrarClass + " must extends from ComponentRegister.");
                }
            }catch (ClassNotFoundException e) {
                Log.e("AGC_ComponentParser", "Can not found service class, " + e.getMessage());
            }catch (InstantiationException e) {
                Log.e("AGC_ComponentParser", "instantiate service class Instantiation exception " + e.getLocalizedMessage());
            }catch (IllegalAccessException e) {
                Log.e("AGC_ComponentParser", "instantiate service class Illegal exception " + e.getLocalizedMessage());
            }

            if(registrar != null) {
                // A null list contributes nothing; components append in registrar order, which
                // sets dispatch order and, in the registry, lets a later same-named component win.
                List c = registrar.getComponents();
                if(c != null) {
                    lComponents.addAll(c);
                }
            }
        }
        Log.i("AGC_ComponentParser", "components:" + lComponents.size());

        // One list instance feeds both, so a component replaced in the registry by a same-named
        // one still gets lifecycle callbacks.
        this.components = new ComponentRegistry(lComponents);
        this.lifecycle = new LifecycleDispatcher(lComponents, new ApiHolder(this));
        this.options = new ChannelOptions(context);
    }

    /**
     * Looks up the component by API class, then by name, and returns its activity lifecycle; an
     * unknown class or name, or a component without one, yields null.
     */
    @Override
    public <T extends Api> ActivityLifecycle getActivityLifeCycle(Class<T> tClass, String name) {
        Map<String, Component<?>> typeComponent = (Map<String, Component<?>>)this.components.componentsByApi.get(tClass);
        Component<?> component = null;
        if(typeComponent != null && typeComponent.get(name) != null) {
            component = typeComponent.get(name);
        }
        ActivityLifecycle activityLifecycle = null;
        if(component != null) {
            activityLifecycle = component.getActivityLifecycle();
        }

        return activityLifecycle;
    }

    /**
     * Same lookup as above, returning the application lifecycle or null.
     */
    @Override
    public <T extends Api> ApplicationLifecycle getApplicationLifecycle(Class<T> tClass, String name) {
        Map<String, Component<?>> typeComponent = (Map<String, Component<?>>)this.components.componentsByApi.get(tClass);
        Component<?> component = null;
        if(typeComponent != null && typeComponent.get(name) != null) {
            component = typeComponent.get(name);
        }
        ApplicationLifecycle applicationLifecycle = null;
        if(component != null) {
            applicationLifecycle = component.getApplicationLifecycle();
        }

        return applicationLifecycle;
    }

    /**
     * Returns a fresh copy of the names registered for the class, in HashMap order, or an empty
     * list; changing it leaves the registry untouched.
     */
    @Override
    public <T extends Api> List<String> getComponents(Class<T> tClass) {
        if(this.components.componentsByApi.get(tClass) != null) {
            return new ArrayList((this.components.componentsByApi.get(tClass)).keySet());
        }
        return new ArrayList();
    }

    /**
     * Invokes the component's creator on every call, so whether the same object comes back is up
     * to that creator; null for an unknown class or name. The cast to T is unchecked, so a
     * mismatched creator fails only where the caller uses the result.
     */
    @Override
    public <T extends Api> T getObject(Class<T> tClass, String name) {
        Map<String, Component<?>> typeComponent = (Map<String, Component<?>>)this.components.componentsByApi.get(tClass);
        Component<?> component = null;
        if(typeComponent != null && typeComponent.get(name) != null) {
            component = typeComponent.get(name);
        }

        T object = null;
        if(component != null) {
            object = (T) component.getCreator().create();
        }
        return object;
    }

    /**
     * Both lifecycle accessors hand out the same dispatcher, so one object serves either role.
     */
    @Override
    public ActivityLifecycle activityLifecycle() {
        return this.lifecycle;
    }

    @Override
    public ApplicationLifecycle applicationLifecycle() {
        return this.lifecycle;
    }

    /**
     * Logs a hint and returns null until onCreate(Activity) has run; afterwards the weak reference
     * can still yield null once the activity is collected.
     */
    @Override
    public Activity getMContext() {
        if(this.activity != null) {
            return this.activity.get();
        }
        Log.e("AGC_AGConnectApiImpl", "please call \'AGConnectApi.getInstance().activityLifecycle().onCreate()\' in your main Activity#onCreate()");
        return null;
    }

    @Override
    public Options getOptions() {
        return options;
    }

}
