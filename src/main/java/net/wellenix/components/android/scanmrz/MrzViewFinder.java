/*
 * Draws an animated four-sided outline over the camera preview that follows a detected zone.
 * Corner positions are kept as fractions of the view size. setBarcodeInfo sets the target corners
 * from detection info, or back to the full-view rectangle, and tints the shared paint by state.
 * Each onDraw then moves the drawn corners a quarter of the way toward their targets and requests
 * another draw until they settle. cornerOrder maps each detected corner to the target slot it
 * drives.
 */
package net.wellenix.components.android.scanmrz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import mrz.MrzDetectionInfo;

public class MrzViewFinder extends View {

    public Paint paint;
    /**
     * Target and drawn corners, as fractions from 0 to 1 of the view width and height; slot 0
     * starts at the top-left, and the slots go clockwise.
     */
    public final float[] targetX = new float[4];
    public final float[] targetY = new float[4];
    public final float[] currentX = new float[4];
    public final float[] currentY = new float[4];
    /**
     * cornerOrder[k] is the slot that detected corner k (x1..x4) is written into.
     */
    public final int[] cornerOrder = new int[4];

    public boolean detected = false;

    /**
     * All three constructors start with both corner sets on the full-view rectangle and an
     * identity cornerOrder, so the first draw does not animate.
     */
    public MrzViewFinder(Context context) {
        super(context);
        targetX[0]=0.0f; targetY[0]=0.0f;
        targetX[1]=1.0f; targetY[1]=0.0f;
        targetX[2]=1.0f; targetY[2]=1.0f;
        targetX[3]=0.0f; targetY[3]=1.0f;

        currentX[0]=0.0f; currentY[0]=0.0f;
        currentX[1]=1.0f; currentY[1]=0.0f;
        currentX[2]=1.0f; currentY[2]=1.0f;
        currentX[3]=0.0f; currentY[3]=1.0f;

        cornerOrder[0] = 0;
        cornerOrder[1] = 1;
        cornerOrder[2] = 2;
        cornerOrder[3] = 3;
    }

    public MrzViewFinder(Context context, AttributeSet attrs) {
        super(context, attrs);
        targetX[0]=0.0f; targetY[0]=0.0f;
        targetX[1]=1.0f; targetY[1]=0.0f;
        targetX[2]=1.0f; targetY[2]=1.0f;
        targetX[3]=0.0f; targetY[3]=1.0f;

        currentX[0]=0.0f; currentY[0]=0.0f;
        currentX[1]=1.0f; currentY[1]=0.0f;
        currentX[2]=1.0f; currentY[2]=1.0f;
        currentX[3]=0.0f; currentY[3]=1.0f;

        cornerOrder[0] = 0;
        cornerOrder[1] = 1;
        cornerOrder[2] = 2;
        cornerOrder[3] = 3;
    }

    public MrzViewFinder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        targetX[0]=0.0f; targetY[0]=0.0f;
        targetX[1]=1.0f; targetY[1]=0.0f;
        targetX[2]=1.0f; targetY[2]=1.0f;
        targetX[3]=0.0f; targetY[3]=1.0f;

        currentX[0]=0.0f; currentY[0]=0.0f;
        currentX[1]=1.0f; currentY[1]=0.0f;
        currentX[2]=1.0f; currentY[2]=1.0f;
        currentX[3]=0.0f; currentY[3]=1.0f;

        cornerOrder[0] = 0;
        cornerOrder[1] = 1;
        cornerOrder[2] = 2;
        cornerOrder[3] = 3;
    }

    /**
     * Created lazily and shared; setBarcodeInfo recolors this same instance, so the next draw uses
     * the new tint.
     */
    public final Paint getPaint() {
        if(paint == null) {
            paint = new Paint();
            paint.setARGB(170, 255, 255, 255);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(12);
        }
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        boolean running = false;
        // Each corner moves 25% of its remaining distance per frame. For example, 0 to 1 goes
        // 0.25, 0.4375, 0.578 and so on. Once the distance is at most 0.001, the corner snaps to
        // its target.
        for(int i = 0; i < 4; i++) {
            float dx = targetX[i] - currentX[i];
            float dy = targetY[i] - currentY[i];
            float length = (float) Math.sqrt(dx*dx + dy*dy);
            if(length > 0.001f) {
                currentX[i] += dx * 0.25f;
                currentY[i] += dy * 0.25f;
                running = true;
            } else {
                currentX[i] = targetX[i];
                currentY[i] = targetY[i];
            }
        }
        Paint p = getPaint();
        canvas.drawLine(currentX[0] * w, currentY[0] * h, currentX[1] * w, currentY[1] * h, p);
        canvas.drawLine(currentX[1] * w, currentY[1] * h, currentX[2] * w, currentY[2] * h, p);
        canvas.drawLine(currentX[2] * w, currentY[2] * h, currentX[3] * w, currentY[3] * h, p);
        canvas.drawLine(currentX[3] * w, currentY[3] * h, currentX[0] * w, currentY[0] * h, p);

        // Keeps redrawing while any corner is still moving; once every corner has settled, drawing
        // stops until the next invalidate.
        if(running) {
            invalidate();
        }
    }

    public void setBarcodeInfo(MrzDetectionInfo info) {
        // Corner matching runs only on the change from not detected to detected, so later updates
        // keep the same mapping.
        if(info.found || info.recognized) {
            if(!detected) {
                int m1i = 0;
                int m2i = 0;
                float m = Float.MAX_VALUE;
                // Finds the pair of detected corner r and current target slot s with the smallest
                // squared distance.
                for(int r = 0; r < 4; r++) {
                    float bx = info.x1;
                    float by = info.y1;
                    switch (r) {
                        case 1:
                            bx = info.x2;
                            by = info.y2;
                            break;
                        case 2:
                            bx = info.x3;
                            by = info.y3;
                            break;
                        case 3:
                            bx = info.x4;
                            by = info.y4;
                            break;
                    }

                    for(int s = 0; s < 4; s++) {
                        float dx = targetX[s] - bx;
                        float dy = targetY[s] - by;

                        float dist = dx*dx + dy*dy;
                        if(dist < m) {
                            m1i = r;
                            m2i = s;
                            m = dist;
                        }
                    }
                }
                // Assigns slots cyclically from that closest pair. For example, if detected corner
                // 2 is nearest slot 0, cornerOrder becomes [2,3,0,1], so each corner moves to a
                // nearby slot instead of the outline crossing over.
                cornerOrder[m1i] = m2i;
                cornerOrder[(m1i+1)%4] = (m2i+1)%4;
                cornerOrder[(m1i+2)%4] = (m2i+2)%4;
                cornerOrder[(m1i+3)%4] = (m2i+3)%4;

                detected = true;
            }
        } else {
            if(detected) {
                int m1i = 0;
                float m = Float.MAX_VALUE;
                // On losing detection, picks the slot whose target is nearest (0,0). That slot
                // receives the top-left corner of the reset rectangle, and the others follow
                // cyclically.
                for(int r = 0; r < 4; r++) {
                    float dx = targetX[r];
                    float dy = targetY[r];
                    float dist = dx*dx + dy*dy;

                    if(dist < m) {
                        m = dist;
                        m1i = r;
                    }
                }
                cornerOrder[0] = m1i;
                cornerOrder[1] = (m1i+1)%4;
                cornerOrder[2] = (m1i+2)%4;
                cornerOrder[3] = (m1i+3)%4;
                detected = false;
            }
        }
        // Detection coordinates are used directly as fractions of the view size, the same scale
        // onDraw multiplies by width and height.
        if(detected) {
            targetX[cornerOrder[0]] = info.x1;
            targetY[cornerOrder[0]] = info.y1;
            targetX[cornerOrder[1]] = info.x2;
            targetY[cornerOrder[1]] = info.y2;
            targetX[cornerOrder[2]] = info.x3;
            targetY[cornerOrder[2]] = info.y3;
            targetX[cornerOrder[3]] = info.x4;
            targetY[cornerOrder[3]] = info.y4;
        } else {
            targetX[cornerOrder[0]] = 0.0f; targetY[cornerOrder[0]] = 0.0f;
            targetX[cornerOrder[1]] = 1.0f; targetY[cornerOrder[1]] = 0.0f;
            targetX[cornerOrder[2]] = 1.0f; targetY[cornerOrder[2]] = 1.0f;
            targetX[cornerOrder[3]] = 0.0f; targetY[cornerOrder[3]] = 1.0f;
        }

        Paint p = getPaint();
        // Green tint when recognized, yellow when only found, white otherwise, all at alpha 187.
        if(info.recognized) {
            p.setARGB(187, 51, 255, 51);
        } else if(info.found){
            p.setARGB(187, 255, 255, 51);
        } else {
            p.setARGB(187, 255, 255, 255);
        }

        // Starts the animation loop in onDraw.
        invalidate();
    }
}
