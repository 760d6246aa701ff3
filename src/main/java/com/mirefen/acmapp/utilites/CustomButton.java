/*
 * A Button that replaces its typeface with the Cairo-Regular font from the app's assets as soon as
 * it is constructed. Each constructor stores the context before calling applyCustomFont, because
 * the font is loaded through context.getAssets(). textStyle supplies the bold or italic style
 * passed along with the font.
 */
package com.mirefen.acmapp.utilites;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import app.poi.LocaleHelper;

public class CustomButton extends Button {
    /**
     * Style handed to setTypeface, 0 (Typeface.NORMAL) unless changed; a later change takes effect
     * only when applyCustomFont runs again.
     */
    public int textStyle;
    public Context context;

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The typeface style is NORMAL here. The other constructors leave
        // textStyle at 0, which is Typeface.NORMAL.
        textStyle = Typeface.NORMAL;
        applyCustomFont();
    }

    public final void applyCustomFont() {
        // Either branch loads the same asset file, so the result does not depend on what
        // LocaleHelper reports. A new Typeface is created on every call.
        if (LocaleHelper.language(context) == "en") {
            Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
            setTypeface(customFont, textStyle);
        } else {
            Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
            setTypeface(customFont, textStyle);
        }
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyCustomFont();
    }

    public CustomButton(Context context) {
        super(context);
        this.context = context;
        applyCustomFont();
    }
}
