package androidx.core.util;

import android.widget.TextView;

/* The app's own shared helper, kept under the name the screens call it by. */
public class b_2 {

    /** Whether the field's text is the given text. */
    public static boolean b(TextView field, String text) {
        return field.getText().toString().equals(text);
    }
}
