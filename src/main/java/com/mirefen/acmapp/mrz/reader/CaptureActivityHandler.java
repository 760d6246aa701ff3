/*
 * Runs on the handler's thread and steers camera-frame OCR by reacting to messages keyed by
 * resource ids. The constructor starts the camera preview and a DecodeThread. It then either
 * enters continuous mode, where each success or failure message asks the camera for another frame
 * so decoding loops, or starts in SUCCESS and moves straight to PREVIEW. Frame requests go to the
 * decode thread's handler, which is usable only after its latch opens, so every request waits on
 * that latch first. pauseContinuous and quitSynchronously2 end the loop by changing the state and
 * clearing queued messages.
 */
package com.mirefen.acmapp.mrz.reader;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;

import com.mirefen.acmapp.R;

import java.util.TimerTask;

import camera.AutoFocusController;
import camera.CameraManager;
import camera.CameraPreviewCallback;

public final class CaptureActivityHandler extends Handler {

  public static final String TAG =
      CaptureActivityHandler.class.getSimpleName();

  public final HMSCaptureActivity activity;
  public final DecodeThread decodeThread;
  /**
   * Static, so the state is shared by every handler instance and outlives any one of them; the
   * decode loop checks it to decide whether to request another frame.
   */
  public static State currentState;

  public final CameraManager cameraManager;

  public CaptureActivityHandler(HMSCaptureActivity activity,
      CameraManager cameraManager, boolean isContinuousModeActive,
      SurfaceView previewView)

  {
    this.activity = activity;
    this.cameraManager = cameraManager;
    cameraManager.startPreview();
    decodeThread = new DecodeThread(activity);
    decodeThread.start();
 
    if (isContinuousModeActive) 

    {
      currentState = State.CONTINUOUS;
      activity.viewfinderView.lastResult = null;
      startContinuousDecode();
    } else {
      currentState = State.SUCCESS;
      restartPreview();
    }
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
    case R.id.ocr_continuous_decode_succeeded:
      // Resets AutoFocusManager.focusLocked after each continuous result; the failure case below
      // does the same.
      AutoFocusManager.focusLocked = false;
      try {
        activity
            .handleOcrResult((OcrResult) message.obj);
      } catch (NullPointerException e) {
      }
      // Requesting the next frame only while the state is CONTINUOUS is what lets pauseContinuous
      // or quitSynchronously2 stop the loop; without this check a paused handler would keep
      // decoding.
      if (currentState == State.CONTINUOUS) {
        startContinuousDecode();
      }
      break;
    case R.id.ocr_continuous_decode_failed:
      AutoFocusManager.focusLocked = false;
      try {
        OcrResultFailure obj = (OcrResultFailure) message.obj;
        // A failed frame clears both the activity's stored result and the viewfinder's last
        // result, so neither keeps an earlier frame's text.
        activity.ocrResult = null;
        activity.viewfinderView.lastResult = null;
      } catch (NullPointerException e) {
        Log.w(TAG, "got bad OcrResultFailure", e);
      }

      if (currentState == State.CONTINUOUS) {
        startContinuousDecode();
      }
      break;
    case R.id.ocr_decode_succeeded:
      currentState = State.SUCCESS;
      throw new NullPointerException();
    case R.id.ocr_decode_failed:
      currentState = State.PREVIEW;
      throw new NullPointerException();
    case R.id.restart_preview:
      restartPreview();
      break;
    }

  }

  public void requestOcrDecode() {
    // Single-shot request: the frame is tagged ocr_decode rather than the continuous id.
    currentState = State.PREVIEW_PAUSED;
    // Wait until the decode thread has created its handler.
    try {
      decodeThread.handlerInitLatch.await();
    } catch (InterruptedException e) {
    }
    cameraManager.requestPreviewFrame(decodeThread.handler,
        R.id.ocr_decode);
  }

  public void quitSynchronously2() {
    currentState = State.DONE;
    // Stop autofocus and the camera preview.
    if (cameraManager != null) {
      // Locks the camera manager and then its autofocus controller, in that order, while it
      // cancels autofocus and its timer task and clears the controller's flags.
      synchronized (cameraManager) {
        AutoFocusController autoFocusController = cameraManager.autoFocusController;
        if (autoFocusController != null) {
          synchronized (autoFocusController) {
            if (autoFocusController.useAutoFocus) {
              autoFocusController.camera.cancelAutoFocus();
            }
            TimerTask focusTask = autoFocusController.focusTask;
            if (focusTask != null) {
              focusTask.cancel();
              autoFocusController.focusTask = null;
            }
            autoFocusController.active = false;
            autoFocusController.focusing = false;
          }
          cameraManager.autoFocusController = null;
        }
        Camera camera = cameraManager.camera;
        if (camera != null && cameraManager.previewing) {
          camera.stopPreview();
          CameraPreviewCallback previewCallback = cameraManager.previewCallback;
          // Clears the handler and message id the preview callback was holding, and resets the
          // previewing flag after the preview stops.
          previewCallback.previewHandler = null;
          previewCallback.previewMessage = 0;
          cameraManager.previewing = false;
        }
      }
    }
    try {
      // Waits at most 500 ms for the decode thread. Every exception is only logged, so shutdown
      // goes on even if the thread is still running.
      decodeThread.join(500L);
    } catch (InterruptedException e) {
      Log.w(TAG, "Caught InterruptedException in quitSyncronously()", e);
    } catch (RuntimeException e) {
      Log.w(TAG, "Caught RuntimeException in quitSyncronously()", e);
    } catch (Exception e) {
      Log.w(TAG, "Caught unknown Exception in quitSynchronously()", e);
    }

    // Drops decode requests still queued on this handler.
    removeMessages(R.id.ocr_continuous_decode);
    removeMessages(R.id.ocr_decode);
  }

  public void restartPreview() {
    // Acts only in SUCCESS and does nothing in any other state; this is how the constructor's
    // non-continuous path ends in PREVIEW.
    if (currentState == State.SUCCESS) {
      currentState = State.PREVIEW;
      activity.viewfinderView.invalidate();
    }
  }

  public void startContinuousDecode() {
    cameraManager.startPreview();
    // Wait until the decode thread has created its handler.
    try {
      decodeThread.handlerInitLatch.await();
    } catch (InterruptedException e) {
    }
    cameraManager.requestPreviewFrame(decodeThread.handler,
        R.id.ocr_continuous_decode);
    activity.viewfinderView.invalidate();
  }

  public void pauseContinuous() {
    Log.d(TAG, "Setting state to CONTINUOUS_PAUSED.");
    currentState = State.CONTINUOUS_PAUSED;
    // Removes all four decode-related message kinds, so a result already queued is not handled
    // after the pause.
    removeMessages(R.id.ocr_continuous_decode);
    removeMessages(R.id.ocr_decode);
    removeMessages(R.id.ocr_continuous_decode_failed);
    removeMessages(R.id.ocr_continuous_decode_succeeded);
  }

  public enum State {
    PREVIEW, PREVIEW_PAUSED, CONTINUOUS, CONTINUOUS_PAUSED, SUCCESS, DONE
  }

}
