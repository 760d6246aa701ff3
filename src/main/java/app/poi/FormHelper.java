package app.poi;

import android.widget.TextView;

import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import app.api.SalesApi;

/* The app's own shared helper. */
public class FormHelper {

    /** The length of the field's text. */
    public static int textLength(TextView field) {
        return field.getText().toString().length();
    }

    /** Shows the spinner and gives the requests of the sales API. */
    public static SalesApi showLoaderForSalesApi(AVLoadingIndicatorView indicator) {
        indicator.show();
        return new SalesApi();
    }
}
