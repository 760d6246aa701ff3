/* Stand-in for AGConnect Crash (not served here): crash records written locally, by location. */
package crash.metadata;

import java.io.File;

import core.AppInstance;

public class LocalStore {
    public static final LocalStore instance = new LocalStore();

    public String location = "local";

    /** The folder of the location, or null when it does not exist. */
    public File getStoreDir(String location) {
        File dir = new File(AppInstance.getInstance().getContext().getFilesDir(), "agconnect-crash-" + location);
        return dir.isDirectory() ? dir : null;
    }
}
