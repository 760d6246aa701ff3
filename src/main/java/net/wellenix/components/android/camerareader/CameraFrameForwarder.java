/*
 * Camera preview callback that hands each frame, with its preview size, format and the preview's
 * orientation, to the activity's FrameProcessingLoop and wakes its worker thread. A frame is taken
 * only when the loop is idle and its previous result has been delivered; otherwise the frame is
 * dropped.
 */
package net.wellenix.components.android.camerareader;

import android.hardware.Camera;

/**
 * Forwards new camera frames to the given processing container.
 */
public class CameraFrameForwarder implements Camera.PreviewCallback {
	public final ScanActivity activity;

	public CameraFrameForwarder(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onPreviewFrame(byte[] data, Camera camera) {
		if (activity.recognizer != null && camera != null) {
			final Camera.Parameters params = camera.getParameters();
			final Camera.Size previewSize = params.getPreviewSize();
			final int format = params.getPreviewFormat();
			final int orientation = activity.preview != null ?
				activity.preview.orientationState.value : 0;
			final FrameProcessingLoop recognizer = activity.recognizer;
			// Only hand over a frame when the worker is running and the previous frame was delivered
			if (recognizer.worker != null && !recognizer.processing) {
				synchronized (recognizer.lock) {
					// Rechecked under the lock, since the worker reads and writes idle and stopped
					// only inside this same lock.
					if (recognizer.stopped || !recognizer.idle)
						return;

					recognizer.pendingFrame = data;
					recognizer.frameWidth = previewSize.width;
					recognizer.frameHeight = previewSize.height;
					recognizer.frameFormat = format;
					recognizer.frameOrientation = orientation;
					recognizer.idle = false;
					recognizer.lock.notify();
				}
				// Set outside the lock and cleared only when deliverResults runs on the handler,
				// so frames arriving in between fail the check above and are skipped.
				recognizer.processing = true;
			}
		}
    }
}
