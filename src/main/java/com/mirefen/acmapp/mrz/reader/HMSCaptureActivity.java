package com.mirefen.acmapp.mrz.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mirefen.acmapp.R;

import java.io.IOException;

import camera.CameraManager;

/**
 * Reader screen used where Google Play services are missing: preview frames are read one after
 * the other (continuous decode) until one holds an ID card's MRZ, which is returned as RESULT_OK
 * with extra "MRZ_RESULT" (an org.jmrtd MRZInfo).
 */
public class HMSCaptureActivity extends Activity implements SurfaceHolder.Callback {

    private static final String TAG = "HMSCaptureActivity";

    public ViewfinderView viewfinderView;
    public SurfaceView surfaceView;
    public CameraManager cameraManager;
    public CaptureActivityHandler handler;
    /** Result of the last decoded frame, or null. */
    public OcrResult ocrResult;
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hms_capture);
        surfaceView = findViewById(R.id.hms_preview);
        viewfinderView = findViewById(R.id.hms_viewfinder);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(this);
        if (hasSurface) {
            initCamera(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            handler.decodeThread.quit();
            handler.quitSynchronously2();
            handler = null;
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        super.onPause();
    }

    public void initCamera(SurfaceHolder holder) {
        if (handler != null) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            handler = new CaptureActivityHandler(this, cameraManager, true, surfaceView);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "camera could not be started", e);
            cameraManager.closeDriver();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** Shows what the frame gave; a frame with a valid MRZ ends the screen with it. */
    public void handleOcrResult(OcrResult result) {
        ocrResult = result;
        viewfinderView.lastResult = result;
        viewfinderView.invalidate();
        if (result.mrzInfo != null && !isFinishing()) {
            Intent data = new Intent();
            data.putExtra("MRZ_RESULT", result.mrzInfo);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            if (cameraManager != null) {
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
