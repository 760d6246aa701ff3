/*
 * Declares a frame handler that receives raw image bytes with size, format and orientation, plus
 * start and stop hooks.
 */
package net.wellenix.components.android.camerareader;

public interface FrameProcessor {
    boolean processFrame(byte[] data, int width, int height, int format, int orientation);
    void onStop();
    void onStart();
}
