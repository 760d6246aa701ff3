/*
 * A text span that draws and measures its range in a given Typeface object rather than in a font
 * family looked up by name. Both update hooks go through applyTypefaceToPaint, so text is measured
 * with the same font it is drawn with. That helper also fakes any bold or italic that the old font
 * had and the new one lacks.
 */
package com.mirefen.acmapp.utilites;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    /**
     * family goes only to TypefaceSpan; drawing and measuring use type, whose style is read, so it
     * must not be null.
     */
    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    public static void applyTypefaceToPaint(Paint paint, Typeface tf) {
        // Make sure we preserve bold/italic attributes
        Typeface oldTf = paint.getTypeface();
        int oldStyle   = 0;

        if (oldTf != null) {
            oldStyle = oldTf.getStyle();
        }

        // These are the styles the paint had that tf lacks, and they must be faked. For example,
        // old BOLD_ITALIC (3) and new NORMAL (0) give 3 & ~0 = 3, so both fake bold and a -0.25
        // skew apply. Old BOLD (1) with new BOLD gives 0, so nothing is faked.
        int fakeStyle = oldStyle & ~tf.getStyle();

        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypefaceToPaint(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypefaceToPaint(paint, typeface);
    }
}
