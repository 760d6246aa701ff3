/*
 * Stand-in for AGConnect core's instance (AGConnectInstance, not served here): the application's
 * context, its configuration and its services (the client-token service). The default instance is made on
 * first use for the running application.
 */
package core;

import android.content.Context;

import com.google.android.gms.measurement.internal.p0_2;

import java.util.HashMap;
import java.util.Map;

import auth.TokenService;
import config.ConfigMode;
import internal.ConfigOptionsImpl;
import plugin.ConfigPlugin;

public class AppInstance {

    private static AppInstance instance;

    private final Context context;
    private final AppConfig config;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public AppInstance(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = new AppConfig(new ConfigOptionsImpl(this.context, null, ConfigMode.DEFAULT, null,
                new HashMap<>(), new java.util.ArrayList<ConfigPlugin>(), null));
        services.put(TokenService.class, new TokenService());
    }

    public static synchronized AppInstance getInstance() {
        if (instance == null) {
            instance = new AppInstance(p0_2.k());
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public AppConfig getConfig() {
        return config;
    }

    /** The same configuration, under the name the auth session code reads it by. */
    public AppConfig getOptions() {
        return config;
    }

    public String getAppId() {
        return config.getAppId();
    }

    public synchronized <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
