/*
 * Checks RootDetector.checkRootApps against the package manager. With none of the listed package
 * names installed it returns false. After the last name in the list is installed through
 * Robolectric's shadow package manager, it returns true.
 */
package app.security2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.google.android.gms.measurement.internal.c1_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RootDetectorTest {

    /** The splash screen's first check: any installed root management app from RootBeer's list. */
    @Test
    public void rootManagementAppIsDetected() {
        Application app = RuntimeEnvironment.getApplication();
        RootDetector detector = new RootDetector(app);
        // The fresh Robolectric package manager has none of the names installed.
        assertFalse(detector.checkRootApps(Arrays.asList(c1_2.c)));

        PackageInfo rootApp = new PackageInfo();
        // Using the last entry shows that a match anywhere in the list counts, not only the first.
        rootApp.packageName = c1_2.c[c1_2.c.length - 1];
        // The same detector is asked again, so the newly installed package must be seen on the
        // second call.
        shadowOf(app.getPackageManager()).installPackage(rootApp);
        assertTrue(detector.checkRootApps(Arrays.asList(c1_2.c)));
    }
}
