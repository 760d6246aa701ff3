/*
 * Stand-in for AGConnect core's options reader (not served here): values of the app's
 * agconnect-services.json (assets) by slash path, e.g. "client/app_id"; overrides given at
 * construction come first. Without the file every path is unset.
 */
package internal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import config.ConfigMode;
import config.ConfigOptions;
import plugin.ConfigPlugin;

public class ConfigOptionsImpl implements ConfigOptions {

    private final JSONObject root;
    private final Map<String, String> overrides;

    public ConfigOptionsImpl(Context context, InputStream input, ConfigMode mode, String packageName,
                             Map<String, String> overrides, List<ConfigPlugin> plugins, String region) {
        this.overrides = overrides;
        JSONObject json = new JSONObject();
        try (InputStream in = input != null ? input : context.getAssets().open("agconnect-services.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            json = new JSONObject(bytes.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            // no configuration file: nothing is set
        }
        this.root = json;
    }

    @Override
    public String getString(String path) {
        return readString(path, null);
    }

    @Override
    public String readString(String path, String defaultValue) {
        String key = path.startsWith("/") ? path.substring(1) : path;
        if (overrides != null && overrides.containsKey(key)) {
            return overrides.get(key);
        }
        Object node = root;
        for (String part : key.split("/")) {
            if (!(node instanceof JSONObject) || !((JSONObject) node).has(part)) {
                return defaultValue;
            }
            node = ((JSONObject) node).opt(part);
        }
        return node == null || node == JSONObject.NULL ? defaultValue : node.toString();
    }
}
