/*
 * Loads a drawable resource and tints it with one color; the toolbar color is chosen in the order
 * given on getToolbarBackground.
 */
package chat.ui;

import com.mirefen.acmapp.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class ThemeDrawables {
    /**
     * Tint precedence: first a mitanix_toolbar_background_color resource, then the theme's
     * colorPrimary, then blue_500.
     */
    public static Drawable getToolbarBackground(Context context, int drawable) {
        String colorResName = "mitanix_toolbar_background_color";
        String colorResType = "color";
        // getIdentifier returns a resource id, or 0 when no such color exists. The id still has to
        // be resolved to a color value, which tintDrawableWithColor does.
        int color = context.getResources().getIdentifier(colorResName, colorResType, context.getPackageName());
        if (color != 0) {
            return tintDrawableWithColor(context, drawable, color);
        } else {
            TypedValue themeColorPrimary = new TypedValue();
            Resources.Theme theme = context.getTheme();
            if (theme.resolveAttribute(R.attr.colorPrimary, themeColorPrimary, true)) {
                // With resolveRefs true, data holds the color value itself, so it goes straight to
                // tintDrawable.
                return tintDrawable(context, drawable, themeColorPrimary.data);
            } else {
                return tintDrawableWithColor(context, drawable, com.mirefen.acmapp.R.color.blue_500);
            }
        }
    }

    public static Drawable tintDrawable(Context context, int drawable, int color) {
        Drawable iconDrawable = androidx.core.content.ContextCompat.getDrawable(context, drawable);
        // The drawable returned by wrap is the one that takes the tint, so that drawable is the
        // one returned.
        iconDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(iconDrawable);
        androidx.core.graphics.drawable.DrawableCompat.setTint(iconDrawable, color);
        return iconDrawable;
    }

    public static Drawable tintDrawableWithColor(Context context, int drawable, int color) {
        return tintDrawable(context, drawable, androidx.core.content.ContextCompat.getColor(context, color));
    }
}
