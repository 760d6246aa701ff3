package app.mrz;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mirefen.acmapp.mrz_newsdk.other.GraphicOverlay;

import vision.text.TextResult;

/**
 * Graphic instance for rendering a recognized text element's position and text within an
 * associated graphic overlay view.
 */
public class TextBlockGraphic extends GraphicOverlay.Graphic {
    private final TextResult.Element textBlock;

    private final Paint boxPaint;

    private final Paint textPaint;


    /**
     * The color argument affects only the text; the box stroke ends up invisible.
     */
    public TextBlockGraphic(GraphicOverlay overlay, TextResult.Element textBlock, int color) {
        super(overlay);

        this.textBlock = textBlock;

        boxPaint = new Paint();
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(4.0f);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(54.0f);



        // Redraw the overlay, as this graphic has been added.
        overlay.postInvalidate();

        // Makes the background rectangle transparent
        textPaint.setColor(color);

        // Color.alpha(0) evaluates to 0, a color int with zero alpha, so the 4-pixel box stroke
        // draws nothing visible.
        boxPaint.setColor(Color.alpha(0));
        overlay.postInvalidate();

    }

    /**
     * Draws the text element's bounding box and raw value on the supplied canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        // The constructor accepts null, so a missing element only fails here, at draw time.
        if (textBlock == null) {
            throw new IllegalStateException("Attempting to draw a null text.");
        }


        // Draws a bounding box around the text element.
        RectF rect = new RectF(textBlock.boundingBox);
        rect.left = translateX(rect.left);
        // Only the horizontal edges go through translateX; vertical edges are scaled by the
        // overlay factor with no offset.
        rect.top *= overlay.heightScale;
        rect.right = translateX(rect.right);
        rect.bottom *= overlay.heightScale;
        canvas.drawRect(rect, boxPaint);

        // Renders the text at the bottom of the box.
        canvas.drawText(textBlock.getText(), rect.left, rect.bottom, textPaint);

    }
}
