/* Stand-in for AGConnect core's options plug-in (not served here): a source of extra values. */
package plugin;

public interface ConfigPlugin {
}
