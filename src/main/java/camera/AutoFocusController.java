package camera;

import android.hardware.Camera;

import com.mirefen.acmapp.mrz.reader.AutoFocusManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs an autofocus cycle every few seconds while the preview is on, when the camera supports
 * auto or macro focus; skipped while a frame is being decoded.
 */
public class AutoFocusController implements Camera.AutoFocusCallback {

    private static final long INTERVAL_MS = 3500L;
    private static final Timer TIMER = new Timer("autofocus", true);

    public final Camera camera;
    public final boolean useAutoFocus;
    public TimerTask focusTask;
    public boolean active;
    public boolean focusing;

    public AutoFocusController(Camera camera) {
        this.camera = camera;
        String mode = camera.getParameters().getFocusMode();
        useAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(mode)
                || Camera.Parameters.FOCUS_MODE_MACRO.equals(mode);
    }

    public synchronized void start() {
        if (!useAutoFocus || active) {
            return;
        }
        active = true;
        focusTask = new TimerTask() {
            @Override
            public void run() {
                focus();
            }
        };
        TIMER.schedule(focusTask, 0L, INTERVAL_MS);
    }

    /** Cancels the timer task; the camera is not touched again. */
    public synchronized void stop() {
        active = false;
        if (focusTask != null) {
            focusTask.cancel();
        }
    }

    public synchronized void focus() {
        if (!active || focusing || AutoFocusManager.focusLocked) {
            return;
        }
        try {
            focusing = true;
            camera.autoFocus(this);
        } catch (RuntimeException e) {
            focusing = false;
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera camera) {
        focusing = false;
    }
}
