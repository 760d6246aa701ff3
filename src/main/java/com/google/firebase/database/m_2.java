package com.google.firebase.database;

import android.widget.TextView;

/* The app's own shared helper, kept under the name the screens call it by. */
public class m_2 {

    /** Whether the field is empty. */
    public static boolean d(TextView field) {
        return field.getText().toString().trim().isEmpty();
    }
}
