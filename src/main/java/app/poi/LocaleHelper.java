package app.poi;

import android.content.Context;

/* The app's own shared helper. */
public class LocaleHelper {

    /** The language of the app's current configuration, e.g. "ar" or "en". */
    public static String language(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
