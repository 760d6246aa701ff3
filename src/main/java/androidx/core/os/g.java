package androidx.core.os;

import android.content.Context;

import java.util.HashMap;

import app.api.ApiClient;
import cn.pedant.SweetAlert.SweetAlertDialog;

/* The app's own shared helper, kept under the name the screens call it by. */
public class g {

    /** A dialog of the given type with the title. */
    public static SweetAlertDialog a(Context context, int type, String title, boolean cancelable) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, type);
        dialog.setTitleText(title);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** Adds the two pairs to the parameters and gives the client that sends them. */
    public static ApiClient b(HashMap<String, String> params, String key1, String value1, String key2, String value2) {
        params.put(key1, value1);
        params.put(key2, value2);
        return new ApiClient();
    }
}
