package com.facebook;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/* The app's own shared helper, kept under the name the screens call it by. */
public class d_2 {

    /** Puts the font of the assets on the two views and gives it. */
    public static Typeface a(Context context, String font, TextView first, TextView second) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), font);
        first.setTypeface(typeface);
        second.setTypeface(typeface);
        return typeface;
    }
}
