/*
 * Loads a typeface from the activity's assets and sets that one instance on both given views,
 * returning it so the caller can reuse it.
 */
package app.screens;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public final class FontUtils {
    public static Typeface applyFont(FragmentActivity activity, String assetPath, TextView firstView, TextView secondView) {
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), assetPath);
        firstView.setTypeface(tf);
        secondView.setTypeface(tf);
        return tf;
    }
}
