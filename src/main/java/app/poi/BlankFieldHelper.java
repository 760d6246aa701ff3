package app.poi;

import android.widget.TextView;

/* The app's own shared helper. */
public class BlankFieldHelper {

    /** Whether the field is empty. */
    public static boolean isBlank(TextView field) {
        return field.getText().toString().trim().isEmpty();
    }
}
