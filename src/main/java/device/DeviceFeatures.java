package device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

/** What the device offers for the chat's attachment sources. */
public final class DeviceFeatures {

    /** Whether shared storage is mounted writable (read when the gallery source is chosen). */
    public static Boolean storageSupported = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

    private DeviceFeatures() {
    }

    public static boolean isCameraSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean isLocationSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION);
    }
}
