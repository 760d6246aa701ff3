/*
 * Owns the single Camera instance between openDriver and closeDriver; all methods synchronize on
 * the manager, so open, preview and close calls from different threads don't interleave. The
 * expected order is openDriver, then startPreview, then any number of requestPreviewFrame calls,
 * and closeDriver at the end. Each step returns without effect when its precondition is unmet,
 * except that openDriver throws when no camera opens. startPreview creates a fresh
 * AutoFocusController each time, and closeDriver stops it before releasing the camera.
 */
package camera;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera on a preview surface and hands single preview frames (NV21) to whoever
 * asks for one.
 */
public class CameraManager {

    public final Activity activity;
    public Camera camera;
    public AutoFocusController autoFocusController;
    public boolean previewing;
    public final CameraPreviewCallback previewCallback = new CameraPreviewCallback();
    /** Degrees the frames must be turned clockwise to stand upright. */
    public int rotation;

    public CameraManager(Activity activity) {
        this.activity = activity;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open keeps the current camera, so the surface and
        // rotation are not reset.
        if (camera != null) {
            return;
        }
        // Camera.open() with no argument opens the first back-facing camera and returns null when
        // the device has none.
        camera = Camera.open();
        if (camera == null) {
            throw new IOException("no back camera");
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int display;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: display = 90; break;
            case Surface.ROTATION_180: display = 180; break;
            case Surface.ROTATION_270: display = 270; break;
            default: display = 0;
        }
        // Adding 360 keeps the difference non-negative before the modulo; for example, a sensor
        // mounted at 90 degrees with the display at 270 gives (90 - 270 + 360) % 360 = 180.
        rotation = (info.orientation - display + 360) % 360;
        camera.setDisplayOrientation(rotation);
        camera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            if (autoFocusController != null) {
                autoFocusController.stop();
            }
            camera.release();
            camera = null;
            // Resetting previewing lets a later openDriver followed by startPreview start the
            // preview again.
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            autoFocusController = new AutoFocusController(camera);
            autoFocusController.start();
        }
    }

    /** The next preview frame goes to handler as message; nothing happens while not previewing. */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.previewHandler = handler;
            previewCallback.previewMessage = message;
            // This is a one-shot callback, and CameraPreviewCallback clears its handler after
            // delivering, so each frame needs its own request.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }
}
