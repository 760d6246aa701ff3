/*
 * Stand-in for HMS Location kit's SDM file locations (not served here): where the SDM data file
 * lies, under the application's files folder.
 */
package paths;

import com.google.android.gms.measurement.internal.p0_2;

import java.io.File;

public final class SdmPaths {

    public static final String sdmFilePath =
            new File(new File(p0_2.k().getFilesDir(), "sdm"), "sdm.dat").getPath();

    private SdmPaths() {
    }
}
