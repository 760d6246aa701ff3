/* Stand-in for AGConnect Crash's crash-file store (not served here). */
package store;

public class CrashStore {
    public static final CrashStore INSTANCE = new CrashFileStore();
}
