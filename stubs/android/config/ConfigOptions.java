/* Stand-in for AGConnect core's options (not served here): configuration values by path. */
package config;

public interface ConfigOptions {
    String getString(String path);

    String readString(String path, String defaultValue);
}
