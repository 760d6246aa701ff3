/*
 * Runs two root checks. checkBinaries looks for a named file under each directory from c1_2.a(),
 * and checkRootApps asks the PackageManager whether any listed package is installed. Both test
 * every candidate rather than stopping at the first hit. They report each hit through p0_2 and
 * return true if any was found.
 */
package app.security2;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.measurement.internal.c1_2;
import com.google.android.gms.measurement.internal.p0_2;

import java.io.File;
import java.util.List;

public class RootDetector {

    private final Context context;
    public boolean checkEnabled = true;

    public RootDetector(Context context) {
        this.context = context;
    }

    /**
     * Check 1: searches the usual root binary locations for a file with the given name.
     */
    public boolean checkBinaries(String filename) {

        String[] binaryPaths = c1_2.a();
        boolean result = false;

        for (String path : binaryPaths) {
            String completePath = path + filename;
            File f = new File(path, filename);
            boolean fileExists = f.exists();
            if (fileExists) {
                p0_2.H(completePath + " binary detected!");
                result = true;
            }
        }
        return result;
    }

    /**
     * Check 2: reports whether any of the given root management packages is installed.
     */
    public final boolean checkRootApps(List<String> pObjArray) {
        final PackageManager packageManager = context.getPackageManager();

        boolean found = false;
        for (String packageName : pObjArray) {
            try {
                // An absent package throws NameNotFoundException, so reaching the next line means
                // the package is installed; an empty list returns false.
                packageManager.getPackageInfo(packageName, 0);
                p0_2.j(packageName + " ROOT management app detected!");
                found = true;
            } catch (final PackageManager.NameNotFoundException ignored) {
            }
        }
        return found;
    }
}
