package app.poi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/* The app's own shared helper. */
public class InflateHelper {

    /** Inflates the layout for a row of the list. */
    public static View inflateRow(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
