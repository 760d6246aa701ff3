package app.poi;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/* The app's own shared helper. */
public class TypefaceHelper {

    /** Puts the font of the assets on the two views and gives it. */
    public static Typeface applyFont(Context context, String font, TextView first, TextView second) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), font);
        first.setTypeface(typeface);
        second.setTypeface(typeface);
        return typeface;
    }
}
