package com.mirefen.acmapp.mrz.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Frame drawn over the reader's preview: a guide box for the card's MRZ, and the text read from
 * the last frame under it.
 */
public class ViewfinderView extends View {

    /** Last decoded frame, or null. */
    public OcrResult lastResult;
    private final Paint boxPaint = new Paint();
    private final Paint textPaint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(4f);
        textPaint.setColor(Color.GREEN);
        textPaint.setTextSize(36f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float left = width * 0.05f;
        float right = width * 0.95f;
        float top = height * 0.55f;
        float bottom = height * 0.8f;
        canvas.drawRect(left, top, right, bottom, boxPaint);
        OcrResult result = lastResult;
        if (result != null && result.text != null) {
            float y = bottom + textPaint.getTextSize() * 1.5f;
            for (String line : result.text.split("\n")) {
                canvas.drawText(line, left, y, textPaint);
                y += textPaint.getTextSize() * 1.2f;
            }
        }
    }
}
