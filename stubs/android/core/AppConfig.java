/* Stand-in for AGConnect core's app options (not served here): agconnect-services.json values. */
package core;

import config.ConfigOptions;

public class AppConfig {

    private final ConfigOptions options;

    public AppConfig(ConfigOptions options) {
        this.options = options;
    }

    public String getString(String path) {
        return options.getString(path);
    }

    public String getAppId() {
        return options.getString("client/app_id");
    }
}
