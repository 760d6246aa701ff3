/* Stand-in for AGConnect core's options mode (not served here). */
package config;

public enum ConfigMode {
    DEFAULT
}
