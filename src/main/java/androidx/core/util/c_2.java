package androidx.core.util;

import android.widget.TextView;

import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import app.api.SalesApi;

/* The app's own shared helper, kept under the name the screens call it by. */
public class c_2 {

    /** The length of the field's text. */
    public static int a(TextView field) {
        return field.getText().toString().length();
    }

    /** Shows the spinner and gives the requests of the sales API. */
    public static SalesApi b(AVLoadingIndicatorView indicator) {
        indicator.show();
        return new SalesApi();
    }
}
