package app.poi;

import android.content.Context;

import java.util.HashMap;

import app.api.ApiClient;
import cn.pedant.SweetAlert.SweetAlertDialog;

/* The app's own shared helper. */
public class ScreenHelper {

    /** A dialog of the given type with the title. */
    public static SweetAlertDialog alertDialog(Context context, int type, String title, boolean cancelable) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, type);
        dialog.setTitleText(title);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** Adds the two pairs to the parameters and gives the client that sends them. */
    public static ApiClient clientWithParams(HashMap<String, String> params, String key1, String value1, String key2, String value2) {
        params.put(key1, value1);
        params.put(key2, value2);
        return new ApiClient();
    }
}
