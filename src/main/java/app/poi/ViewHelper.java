package app.poi;

import android.view.View;

/* The app's own shared helper. */
public class ViewHelper {

    /** The view with the id inside root, or null. */
    public static <T extends View> T find(View root, int id) {
        return root.findViewById(id);
    }
}
