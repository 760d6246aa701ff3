package app.poi;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

/* The app's own shared helper. */
public class DialogTitleHelper {

    /** Gives the dialog the string as its title. */
    public static void setTitle(Fragment owner, int title, SweetAlertDialog dialog, boolean cancelable) {
        dialog.setTitleText(owner.getString(title));
        dialog.setCancelable(cancelable);
    }
}
