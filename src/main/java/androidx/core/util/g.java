package androidx.core.util;

import android.content.Context;

/* The app's own shared helper, kept under the name the views call it by. */
public class g {

    /** The language of the app's current configuration, e.g. "ar" or "en". */
    public static String g(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
