package app.poi;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

/* The app's own shared helper. */
public class SweetAlertHelper {

    /** A dialog of the given type with the title. */
    public static SweetAlertDialog alertDialog(Activity activity, int type, String title, boolean cancelable) {
        return ScreenHelper.alertDialog(activity, type, title, cancelable);
    }

    /** Shows the dialog and puts the app's font on the other's texts. */
    public static void showStyled(SweetAlertDialog shown, SweetAlertDialog styled, Activity activity) {
        shown.show();
        new AppHelper().applyFonts(styled, activity);
    }
}
