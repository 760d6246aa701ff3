package com.google.android.gms.measurement.internal;

import android.view.View;

/* The app's own shared helper, kept under the name the screens call it by. */
public class z0 {

    /** The view with the id inside root, or null. */
    public static <T extends View> T b(View root, int id) {
        return root.findViewById(id);
    }
}
