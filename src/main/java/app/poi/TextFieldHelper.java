package app.poi;

import android.widget.TextView;

/* The app's own shared helper. */
public class TextFieldHelper {

    /** Whether the field's text is the given text. */
    public static boolean textEquals(TextView field, String text) {
        return field.getText().toString().equals(text);
    }
}
