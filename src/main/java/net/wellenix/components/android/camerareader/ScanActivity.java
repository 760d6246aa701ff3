/*
 * Shows a full-screen live camera preview and hands preview frames to a background recognizer
 * loop. Each onResume builds a new recognizer thread, the _CameraPreview view and an optional
 * overlay, then opens camera 0 with the saved torch setting. It gives the preview the camera, a
 * CameraDisplayInfo and a CameraFrameForwarder, and the requestLayout that follows makes onLayout
 * pick the orientation and sizes and start the preview. Frame buffers cycle between the camera and
 * the recognizer through addPreviewBuffer. onPause releases the camera, stops the recognizer and
 * removes both views, and a display change recreates the activity so the whole setup runs again.
 */
package net.wellenix.components.android.camerareader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Objects;

import util.IntHolder;

/**
 * Subclasses customise the screen through onRecognizerReady and createOverlay, which both run
 * during every onResume.
 */
@SuppressWarnings("deprecation")
public class ScanActivity extends FragmentActivity {
  public static final int defaultOffset = 0;
  /**
   * Any display change, such as a rotation, recreates the activity so onLayout recomputes the
   * camera orientation and preview size; it is registered at the end of onResume and removed in
   * onPause.
   */
  public DisplayManager.DisplayListener displayListener =
      new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
          recreate();
        }
      };

  /**
   * The activity owns the camera: _CameraPreview only keeps a reference and drops it in
   * releaseCamera, while Camera.release is called here in onPause and onResume.
   */
  public Camera camera = null;
  public FrameLayout rootLayout = null;
  public _CameraPreview preview = null;
  public View overlay = null;
  /**
   * A new loop is created in each onResume and set to null in onPause, after its worker thread has
   * been told to stop.
   */
  public FrameProcessingLoop recognizer = null;

  /**
   * Torch on or off, read from the launching intent's flash_state extra, replaced by the saved
   * instance value and written back in onSaveInstanceState.
   */
  public boolean flashOn = false;

  public void onCameraReady() {
  }

  /**
   * Called with the fresh loop before its worker thread is started.
   */
  public void onRecognizerReady(FrameProcessingLoop loop) {
  }

  /**
   * Returns a view stacked above the preview; the default null adds nothing.
   */
  public View createOverlay(LayoutInflater inflater) {
    return null;
  }

  /**
   * Restarts auto-focus only while the preview runs with FOCUS_MODE_AUTO, which onLayout selects
   * when the camera supports it. A focus still in flight is cancelled first so the new request
   * does not pile onto it, and onAutoFocus clears the focusing flag when the camera answers.
   */
  public void triggerAutoFocus() {
    _CameraPreview currentPreview = preview;
    if (currentPreview != null) {
      Camera currentCamera = currentPreview.camera;
      if ((currentCamera != null) && (currentPreview.previewing)) {
        Camera.Parameters params = currentCamera.getParameters();
        if (Camera.Parameters.FOCUS_MODE_AUTO.equals(params.getFocusMode())) {
          try {
            if (currentPreview.focusing) {
              currentCamera.cancelAutoFocus();
              currentPreview.focusing = false;
            }
            currentPreview.focusing = true;
            currentCamera.autoFocus(currentPreview);
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    if (intent != null) {
      flashOn = intent.getBooleanExtra("flash_state", false);
    }
    // The saved state overrides the intent, so a recreated activity keeps the torch value it had
    // rather than the launch value.
    if (savedInstanceState != null) {
      flashOn = savedInstanceState.getBoolean("flash_state");
    }

    // Window features must be requested before setContentView, so this runs ahead of the layout
    // setup.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                         WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Black full-screen container; onResume adds the preview and overlay as children and onPause
    // removes them.
    rootLayout = new FrameLayout(this);
    FrameLayout.LayoutParams lParams =
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                     ViewGroup.LayoutParams.MATCH_PARENT,
                                     Gravity.CENTER);
    rootLayout.setLayoutParams(lParams);
    rootLayout.setBackgroundColor(0xFF000000);
    setContentView(rootLayout);
  }

  @Override
  public void onPause() {
    super.onPause();

    DisplayManager displayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
    displayManager.unregisterDisplayListener(displayListener);

    // The preview is detached first, so it cancels focus and stops the preview while the camera is
    // still valid, and only then is the camera released.
    if (camera != null) {
      if (preview != null) {
        preview.releaseCamera();
      }
      if (camera != null) {
        try {
          camera.release();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      camera = null;
    }

    if (recognizer != null) {
      // Signal the recognizer thread to stop.
      if (recognizer.worker != null) {
        // The flag is set and notify is called while holding the loop's lock, so a worker waiting
        // on that lock wakes and sees stopped.
        synchronized (recognizer.lock) {
          recognizer.stopped = true;
          recognizer.lock.notify();
        }
      }
      recognizer = null;
    }

    // The views are removed so the next onResume can add fresh ones without stacking duplicates.
    if (preview != null) {
      rootLayout.removeView(preview);
      preview = null;
    }

    if (overlay != null) {
      rootLayout.removeView(overlay);
      overlay = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // A new loop is built on every resume because onPause drops the previous one.
    recognizer = new FrameProcessingLoop(new FrameProcessingLoop.ResultCallback() {
      @Override
      public void onFrameProcessed(byte[] frame) {
        // The buffer goes back to the camera, which delivers frames only into queued buffers.
        if (preview != null) {
          preview.addPreviewBuffer(frame);
        }
      }
    });
    onRecognizerReady(recognizer);
    // The worker may already exist after the hook; otherwise one is started here with stopped
    // cleared.
    if (recognizer.worker == null) {
      recognizer.stopped = false;
      recognizer.worker = new Thread(recognizer.workerLoop, "recognizer");
      recognizer.worker.start();
    }

    // Result code 2 means no usable camera: the device reports neither a back nor a front camera
    // feature, or reports no camera ids.
    if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) &&
        !getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
      setResult(2);
      finish();
      return;
    }
    int cameraCount = Camera.getNumberOfCameras();
    if (cameraCount <= 0) {
      setResult(2);
      finish();
      return;
    }
    if (cameraCount <= 0) {
      setResult(3);
      finish();
      return;
    }

    LayoutInflater inflater = getLayoutInflater();

    ViewGroup.LayoutParams params =
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                   ViewGroup.LayoutParams.MATCH_PARENT);
    // The preview is added first so the overlay, added after it, draws on top.
    preview = new _CameraPreview(this);
    rootLayout.addView(preview, params);

    overlay = createOverlay(inflater);
    if (overlay != null) {
      ViewGroup.LayoutParams overlayParams =
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                     ViewGroup.LayoutParams.MATCH_PARENT);
      rootLayout.addView(overlay, overlayParams);
    }

    // A camera still held from an earlier setup is detached and released before a new one is
    // opened, since Camera.open fails while that camera is in use.
    if (camera != null) {
      preview.releaseCamera();
      if (camera != null) {
        try {
          camera.release();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      camera = null;
    }

    // Camera id 0 is opened; its facing, read later from CameraInfo, decides which orientation
    // formula onLayout uses.
    int cameraIndex = 0;

    Camera cameraResource = null;
    // An open failure is only logged; cameraResource stays null and the activity finishes below
    // with code 4.
    try {
      cameraResource = Camera.open(cameraIndex);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    boolean cameraOpened = false;
    if (cameraResource != null) {
      cameraOpened = true;
      camera = cameraResource;
      boolean isFlashEnabled = flashOn;

      Camera.Parameters cameraParams = camera.getParameters();
      if (cameraParams != null) {
        List<String> flashModes = cameraParams.getSupportedFlashModes();
        // Each flash mode is applied only when the device lists it, and a device that reports no
        // flash modes keeps its default.
        if (flashModes != null) {
          if (isFlashEnabled) {
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
              cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
              camera.setParameters(cameraParams);
            }
          } else {
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
              cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
              camera.setParameters(cameraParams);
            }
          }
        }
      }

      // releaseCamera clears any previous camera and callback before the new ones are set;
      // requestLayout then drives onLayout, which configures the sizes and starts the preview once
      // the surface exists.
      _CameraPreview cameraPreview = preview;
      Display defaultDisplay = getWindowManager().getDefaultDisplay();
      Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
      Camera.getCameraInfo(cameraIndex, cameraInfo);
      CameraDisplayInfo displayInfo = new CameraDisplayInfo(defaultDisplay, cameraInfo);
      CameraFrameForwarder frameHandler = new CameraFrameForwarder(this);
      Objects.requireNonNull(cameraPreview);
      cameraPreview.releaseCamera();
      cameraPreview.camera = cameraResource;
      cameraPreview.callback = displayInfo;
      cameraPreview.previewCallback = frameHandler;
      cameraPreview.requestLayout();
    }

    if (!cameraOpened) {
      setResult(4);
      finish();
    }

    DisplayManager displayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
    // A null handler means display callbacks arrive on the calling thread's looper.
    displayManager.registerDisplayListener(displayListener, null);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved under the same key that onCreate reads from both the intent and the saved state.
    outState.putBoolean("flash_state", flashOn);
  }

  /**
   * Pairs the display, whose rotation onLayout reads, with the CameraInfo of the opened camera id;
   * only the display is checked for null.
   */
  public static class CameraDisplayInfo implements CameraConfig {
    public final Display display;
    public final Camera.CameraInfo cameraInfo;

    public CameraDisplayInfo(Display display, Camera.CameraInfo cameraInfo) {
      Objects.requireNonNull(display, "Parameter 'display' should not be null.");
      this.display = display;
      this.cameraInfo = cameraInfo;
    }
  }

  /**
   * A simple wrapper around a Camera and a SurfaceView that can display
   * a camera preview. This stripped down version of the camera preview
   * uses the preferred preview and image capture resolution.
   */
  public static final class _CameraPreview
      extends ViewGroup
      implements SurfaceHolder.Callback, Camera.AutoFocusCallback {
    /**
     * Last display orientation in degrees set by onLayout, one of 0, 90, 180 or 270; it decides
     * whether the preview width and height are swapped when sizing the surface.
     */
    public final IntHolder orientationState = new IntHolder(0);

    public final SurfaceView surfaceView;

    public Camera camera = null;
    /**
     * Must be a CameraDisplayInfo, because onLayout casts it; while it is null, onLayout stops
     * without configuring the camera.
     */
    public CameraConfig callback = null;
    /**
     * Receives each frame that passes startPreview's camera and previewing check.
     */
    public Camera.PreviewCallback previewCallback = null;

    /**
     * surfaceReady follows the surface callbacks and gates startPreview; previewing gates frame
     * delivery and buffer queuing; focusing marks an autoFocus call still waiting for onAutoFocus.
     */
    public boolean surfaceReady = false;
    public boolean previewing = false;
    public boolean focusing = false;

    public _CameraPreview(Context context) {
      super(context);
      surfaceView = new SurfaceView(context);
      // Added at zero size; onLayout later positions it with surfaceView.layout, centred and
      // fitted to the preview aspect.
      addView(surfaceView, new LayoutParams(0, 0));

      // Add a callback so the preview starts once the surface is ready.
      SurfaceHolder holder = surfaceView.getHolder();
      holder.addCallback(this);
    }

    public _CameraPreview(Context context, AttributeSet attrs) {
      super(context, attrs);
      surfaceView = new SurfaceView(context);
      addView(surfaceView, new LayoutParams(0, 0));

      // Add a callback so the preview starts once the surface is ready.
      SurfaceHolder holder = surfaceView.getHolder();
      holder.addCallback(this);
    }

    public _CameraPreview(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      surfaceView = new SurfaceView(context);
      addView(surfaceView, new LayoutParams(0, 0));

      // Add a callback so the preview starts once the surface is ready.
      SurfaceHolder holder = surfaceView.getHolder();
      holder.addCallback(this);
    }

    /**
     * Does nothing until a camera is attached and the surface is ready, so whichever of onLayout
     * and surfaceChanged comes last actually starts the preview.
     */
    public final void startPreview(SurfaceHolder holder) {
      if (camera == null)
        return;
      if (!surfaceReady)
        return;

      try {
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        // previewing must be true before the addPreviewBuffer call below, which returns early
        // otherwise.
        previewing = true;

        // Frames land only in buffers queued with addCallbackBuffer; a frame from a camera other
        // than the current one, or one that arrives after previewing ends, is not forwarded.
        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
          @Override
          public void onPreviewFrame(byte[] data, Camera camera) {
            if ((_CameraPreview.this.camera != null) &&
                (_CameraPreview.this.camera == camera) &&
                previewing) {
              previewCallback.onPreviewFrame(data, camera);
            }
          }
        });
      } catch (Exception ex) {
        ex.printStackTrace();
        return;
      }

      // Queues the first buffer, freshly allocated because null is passed; later buffers come back
      // through the recognizer callback set up in onResume.
      addPreviewBuffer(null);
    }

    public final void stopPreview() {
      if (camera == null)
        return;

      if (previewing) {
        try {
          // The frame callback is removed before the preview stops, and previewing is cleared even
          // if either call throws.
          camera.setPreviewCallbackWithBuffer(null);
          camera.stopPreview();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        previewing = false;
      }
    }

    /**
     * Reuses the given buffer when it is large enough and otherwise allocates one. Only NV21 is
     * handled: a full-size Y plane plus a chroma plane half that size, with odd dimensions rounded
     * up. For 1280x720 that is 921600 + 460800 = 1382400 bytes; for 641x481 it is 308321 +
     * 642*482/2 = 463043.
     */
    public void addPreviewBuffer(byte[] buffer) {
      if (!previewing)
        return;
      if (camera == null)
        return;

      Camera.Parameters parameters = camera.getParameters();
      Camera.Size previewSize = parameters.getPreviewSize();
      int bufferSize;
      int pixelFormat = parameters.getPreviewFormat();
      if (pixelFormat != ImageFormat.NV21)
        return;

      int bufferWidth =
          previewSize.width + (previewSize.width % 2);
      int bufferHeight =
          previewSize.height + (previewSize.height % 2);
      bufferSize = bufferHeight * bufferWidth / 2 +
          previewSize.width * previewSize.height;

      if ((buffer == null) || (buffer.length < bufferSize))
        buffer = new byte[bufferSize];

      camera.addCallbackBuffer(buffer);
    }

    /**
     * Detaches the camera without releasing it, since the activity calls Camera.release. Clearing
     * callback first makes a later onLayout stop early instead of configuring a camera this view
     * no longer holds.
     */
    public void releaseCamera() {
      callback = null;
      if (camera != null) {
        if (focusing) {
          try {
            camera.cancelAutoFocus();
            focusing = false;
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }

        stopPreview();

        camera = null;
      }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Overrides
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // On each layout pass, recomputes the orientation, preview size, picture size and focus
      // mode, then sizes and centres the surface and restarts the preview; the preview is stopped
      // first because its size cannot change while it runs.
      int width = right - left;
      int height = bottom - top;
      int measuredWidth;
      int measuredHeight;

      // An empty layout returns before stopping anything, so a running preview continues.
      if ((width == 0) || (height == 0))
        return;

      stopPreview();

      if ((callback == null) || (camera == null))
        return;

      CameraDisplayInfo displayInfo = (CameraDisplayInfo) callback;
      Camera.CameraInfo cameraInfo = displayInfo.cameraInfo;
      Display display = displayInfo.display;

      int degrees;
      // Maps the display rotation to degrees, with any value other than 90, 180 or 270 treated as
      // 0.
      switch (display.getRotation()) {
        case Surface.ROTATION_90:
          degrees = 90;
          break;
        case Surface.ROTATION_180:
          degrees = 180;
          break;
        case Surface.ROTATION_270:
          degrees = 270;
          break;
        default:
          degrees = 0;
      }

      // Front camera images are mirrored, so its rotation is inverted.
      int orientation;
      // Worked values: a back camera mounted at 90 with display rotation 90 gives (90 - 90 + 360)
      // % 360 = 0, and a front camera at 270 with rotation 0 gives (360 - 270) % 360 = 90.
      if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        orientation = (360 - (cameraInfo.orientation + degrees) % 360) % 360;
      } else {
        orientation = (cameraInfo.orientation - degrees + 360) % 360;
      }

      try {
        camera.setDisplayOrientation(orientation);
        if (orientationState != null) {
          orientationState.value = orientation;
        }
      } catch (Exception ex) {
        Log.e(CameraDisplayInfo.class.getName(), "Can't setup camera display orientation.");
        ex.printStackTrace();
      }

      Camera.Parameters parameters = camera.getParameters();
      List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

      // Starts from the first supported size, which any size with a higher positive score
      // replaces.
      Camera.Size pSize = previewSizes.get(0);

      float aspect;
      float score;
      float bestScore = 0.0f;

      // At 90 or 270 the image is turned on screen, so the view aspect is taken as height over
      // width to compare with the unrotated camera sizes.
      switch (orientation) {
        case 0:
        case 180:
          aspect = (float) width / (float) height;
          break;
        default:
          aspect = (float) height / (float) width;
      }

      Log.d(CameraDisplayInfo.class.getName(),
            String.format("Orientation: %d, Aspect: %f", orientation, aspect));

      // The score is the size's diagonal reduced by its relative aspect mismatch, so larger sizes
      // win unless their shape differs. With a view aspect of 1.778, 1280x720 scores about 1468.6
      // with no penalty, while 640x480 (aspect 1.333, mismatch 0.25) scores 800 * 0.75 = 600.
      for (Camera.Size sz : previewSizes) {
        float s_aspect = (float) sz.width / sz.height;
        float aspectRaw = Math.abs(s_aspect - aspect) / Math.max(s_aspect, aspect);
        float resRaw = (float) Math.sqrt((sz.width * sz.width) + (sz.height * sz.height));
        score = resRaw * (1.0f - aspectRaw);
        Log.d(CameraDisplayInfo.class.getName(),
              String.format("Preview score: [%d x %d] : %f", sz.width, sz.height, score));

        if (score > bestScore) {
          pSize = sz;
          bestScore = score;
        }
      }

      try {
        parameters.setPreviewFormat(ImageFormat.NV21);
        parameters.setPreviewSize(pSize.width, pSize.height);
        camera.setParameters(parameters);
        Log.d(CameraDisplayInfo.class.getName(),
              String.format("Best preview: %d x %d", pSize.width, pSize.height));
      } catch (Exception ex) {
        Log.e(CameraDisplayInfo.class.getName(), "Can't setup preview size.");
        ex.printStackTrace();
      }

      // The size is read back because the camera keeps its previous size if setParameters failed,
      // and the picture search below then matches that preview's aspect.
      parameters = camera.getParameters();
      pSize = parameters.getPreviewSize();

      List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
      aspect = (float) pSize.width / (float) pSize.height;

      // bestScore starts again from zero for the picture size search.
      bestScore = 0.0f;
      pSize = pictureSizes.get(0);

      for (Camera.Size sz : pictureSizes) {
        float s_aspect = (float) sz.width / sz.height;
        float aspectRaw = Math.abs(s_aspect - aspect) / Math.max(s_aspect, aspect);
        float resRaw = (float) Math.sqrt((sz.width * sz.width) + (sz.height * sz.height));
        score = resRaw * (1.0f - aspectRaw);
        Log.d(CameraDisplayInfo.class.getName(),
              String.format("Picture score: [%d x %d] : %f", sz.width, sz.height, score));

        if (score > bestScore) {
          pSize = sz;
          bestScore = score;
        }
      }

      try {
        parameters.setPictureSize(pSize.width, pSize.height);
        camera.setParameters(parameters);
        Log.d(CameraDisplayInfo.class.getName(),
              String.format("Best image: %d x %d", pSize.width, pSize.height));
      } catch (Exception ex) {
        Log.e(CameraDisplayInfo.class.getName(), "Can't setup picture size.");
        ex.printStackTrace();
      }

      // Auto focus is set only when supported, and triggerAutoFocus acts only when this mode is
      // active.
      parameters = camera.getParameters();
      List<String> focusModes = parameters.getSupportedFocusModes();
      if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        try {
          camera.setParameters(parameters);
        } catch (Exception ex) {
          Log.e(CameraDisplayInfo.class.getName(), "Can't setup autofocus.");
          ex.printStackTrace();
        }
      }

      // At 90 or 270 degrees the frame appears rotated, so its width and height swap; Math.max
      // keeps both at least 1 for the divisions below.
      Camera.Size previewSize = camera.getParameters().getPreviewSize();
      switch (orientationState.value) {
        case 0:
        case 180:
          measuredWidth = Math.max(previewSize.width, 1);
          measuredHeight = Math.max(previewSize.height, 1);
          break;
        default:
          measuredHeight = Math.max(previewSize.width, 1);
          measuredWidth = Math.max(previewSize.height, 1);
      }

      // Shrinks the frame to fit the width, then the height, keeping its aspect, and never
      // enlarges it. A 720x1280 frame in a 600x1000 view becomes 600x1066 (truncated by the
      // compound assignment), then 562x1000, centred at x offset 19.
      if (measuredWidth > width) {
        measuredHeight *= (float) width / (float) measuredWidth;
        measuredWidth = width;
      }
      if (measuredHeight > height) {
        measuredWidth *= (float) height / (float) measuredHeight;
        measuredHeight = height;
      }

      int distanceX = (width - measuredWidth) / 2;
      int distanceY = (height - measuredHeight) / 2;
      surfaceView.layout(distanceX, distanceY, measuredWidth + distanceX, measuredHeight + distanceY);

      // Starts at once if the surface already exists; otherwise surfaceChanged starts it later.
      startPreview(surfaceView.getHolder());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      // Each surface change marks the surface ready and retries startPreview, which also needs an
      // attached camera.
      if (holder != null) {
        surfaceReady = true;
        startPreview(holder);
      }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
      // Only blocks later startPreview calls; a running preview is stopped by onLayout or
      // releaseCamera.
      surfaceReady = false;
    }

    /**
     * The auto-focus callback. Used by triggerAutoFocus.
     *
     * @param success Whether focus was acquired.
     * @param camera  The camera which did (or didn't) complete auto-focus.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
      // A failed focus is cancelled on the camera that reported it, so its focus attempt ends
      // before triggerAutoFocus tries again.
      focusing = false;

      if (!success) {
        camera.cancelAutoFocus();
      }
    }
  }
}
