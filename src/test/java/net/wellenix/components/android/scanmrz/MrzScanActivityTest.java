/*
 * Starts MrzScanActivity under Robolectric with a "license_key" extra, after declaring the camera
 * feature and adding one camera's info. The test expects the activity to finish itself during
 * setup with result code 6 and an "error_description" containing "not licensed". It must also
 * return no MRZ result extra and leave the recognizer with no listeners.
 */
package net.wellenix.components.android.scanmrz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class MrzScanActivityTest {

    @Test
    public void anyKeyIsRefusedAndTheCallerGetsTheLicenceErrorWithNoMrz() {
        // The camera feature and camera 0's info are set before the activity is built, so they are
        // already in place when setup runs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MrzScanActivity.class)
                .putExtra("license_key", "ANY-KEY-1234");

        ActivityController<MrzScanActivity> controller = Robolectric.buildActivity(MrzScanActivity.class, start).setup();
        MrzScanActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);

        assertTrue(activity.isFinishing());
        // The result code must be exactly 6.
        assertEquals(6, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getStringExtra("error_description").contains("not licensed"));
        assertFalse(shadow.getResultIntent().hasExtra(MrzScanActivity.EXTRA_MRZRESULT));
        assertTrue(activity.recognizer.listeners.isEmpty());
        // Runs the remaining lifecycle steps to take the finished activity down.
        controller.pause().stop().destroy();
    }
}
