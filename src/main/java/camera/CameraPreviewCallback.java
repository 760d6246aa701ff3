package camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands the next preview frame to the handler that asked for it, as message previewMessage with
 * the frame bytes and its width and height; one frame per request.
 */
public class CameraPreviewCallback implements Camera.PreviewCallback {
    public Handler previewHandler;
    public int previewMessage;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Handler handler = previewHandler;
        if (handler != null && data != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
            previewHandler = null;
        }
    }
}
