package com.mirefen.acmapp.mrz_newsdk.other;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview). Clearing the graphics or updating the camera info triggers the
 * appropriate drawing and invalidation within the view.
 *
 * <p>Supports scaling and mirroring of the graphics relative the camera's preview properties. The
 * idea is that detection items are expressed in terms of a preview size, but need to be scaled up
 * to the full view size, and also mirrored in the case of the front-facing camera.
 *
 * <p>Associated {@link Graphic} items should use {@link Graphic#translateX(float)} to adjust an x
 * coordinate from the preview's coordinate system to the view coordinate system.
 */
public class GraphicOverlay extends View {

    /**
     * Guards graphics, imageWidth, imageHeight and cameraFacing. onDraw reads them while other
     * threads may call clear or setCameraInfo.
     */
    public final Object lock = new Object();
    public int imageWidth;
    public int imageHeight;
    public Set<Graphic> graphics = new HashSet<>();
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Base class for a custom graphics object to be rendered within the graphic overlay. Subclass
     * this and implement the {@link Graphic#draw(Canvas)} method to define the graphics element.
     */
    public static abstract class Graphic {
        public GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        /**
         * Draw the graphic on the supplied canvas.
         *
         * @param canvas drawing canvas
         */
        public abstract void draw(Canvas canvas);

        /**
         * Adjusts the x coordinate from the preview's coordinate system to the view coordinate
         * system, mirroring it for the front-facing camera.
         */
        public float translateX(float x) {
            // Mirrors x for the front camera so the graphic lines up with the flipped preview. For
            // example, with view width 1080 and widthScale 2.25, x=100 maps to 1080-225=855
            // instead of 225.
            if (this.overlay.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return this.overlay.getWidth() - x * this.overlay.widthScale;
            }
            else {
                return x * this.overlay.widthScale;
            }
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes all graphics from the overlay.
     */
    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        // postInvalidate is used outside the lock because it is allowed from any thread, not only
        // the UI thread.
        postInvalidate();
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.imageWidth = previewWidth;
            this.imageHeight = previewHeight;
            this.cameraFacing = facing;
        }
        postInvalidate();
    }

    /**
     * The scales stay at 1.0 until onDraw sees a non-zero preview size.
     */
    public float widthScale = 1.0f;
    public float heightScale = 1.0f;

    /**
     * Draws the overlay with its associated graphic objects.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            // With a zero preview size the previous scales are kept, so the division below never
            // divides by zero. For example, a 1080-wide canvas over a 480-wide preview gives
            // widthScale 2.25.
            if ((imageWidth != 0) && (imageHeight != 0)) {
                widthScale = canvas.getWidth() / (float) imageWidth;
                heightScale = canvas.getHeight() / (float) imageHeight;
            }

            try{
                graphics.toArray()[1].toString();
            }catch (Exception e){

            }

            for (Graphic graphic : graphics)
                graphic.draw(canvas);
        }
    }
}
