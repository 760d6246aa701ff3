package androidx.datastore.preferences.protobuf;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

/* The app's own shared helper, kept under the name the screens call it by. */
public class i_2 {

    /** Gives the dialog the string as its title. */
    public static void c(Fragment owner, int title, SweetAlertDialog dialog, boolean cancelable) {
        dialog.setTitleText(owner.getString(title));
        dialog.setCancelable(cancelable);
    }
}
