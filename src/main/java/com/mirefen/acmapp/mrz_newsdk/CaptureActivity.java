package com.mirefen.acmapp.mrz_newsdk;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.mlkit.common.MlKitException;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.DocType;
import com.mirefen.acmapp.mrz_newsdk.other.GraphicOverlay;

import java.io.IOException;
import java.nio.ByteBuffer;

import app.mrz.MrzScanner;
import camera.FrameMetadata;

/**
 * Camera screen of the MRZ scan: every back-camera preview frame goes to {@link MrzScanner}, which
 * ends this screen with the fields it read (RESULT_OK) or RESULT_CANCELED when recognition fails.
 * Extra "DOC_TYPE" (a {@link DocType}) picks the document; without it an ID card is read.
 */
public class CaptureActivity extends Activity implements MrzScanner.ScanHost, SurfaceHolder.Callback,
        Camera.PreviewCallback {

    private static final String TAG = "CaptureActivity";

    public MrzScanner scanner;
    public GraphicOverlay overlay;
    public SurfaceView preview;
    public Camera camera;
    /** Degrees the frames must be turned clockwise to stand upright. */
    public int rotation;
    private boolean surfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrz_capture);
        preview = findViewById(R.id.mrz_preview);
        overlay = findViewById(R.id.mrz_overlay);
        DocType docType = (DocType) getIntent().getSerializableExtra("DOC_TYPE");
        scanner = new MrzScanner(docType == null ? DocType.ID_CARD : docType, this);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (surfaceReady) {
            startCamera(preview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        stopCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        scanner.textRecognizer.close();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopCamera();
    }

    /** Opens the back camera on the preview surface; frames arrive in NV21, the default format. */
    public void startCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
            rotation = (info.orientation - displayDegrees() + 360) % 360;
            camera.setDisplayOrientation(rotation);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            // Recognized text comes back in upright coordinates, so a quarter turn swaps the sides.
            if (rotation == 90 || rotation == 270) {
                overlay.setCameraInfo(size.height, size.width, Camera.CameraInfo.CAMERA_FACING_BACK);
            } else {
                overlay.setCameraInfo(size.width, size.height, Camera.CameraInfo.CAMERA_FACING_BACK);
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "camera could not be started", e);
            stopCamera();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (data == null || cam == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        try {
            scanner.processImage(ByteBuffer.wrap(data), new FrameMetadata(size.width, size.height, rotation), overlay);
        } catch (MlKitException e) {
            Log.w(TAG, "frame not recognized", e);
        }
    }

    private int displayDegrees() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
