package app.poi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Plain alert dialogs with a single button.
 */
public class DialogHelper {

    /** Shows a dialog with the title, the message and one button that runs the listener. */
    public static void showAlert(Activity activity, String title, String message, String button,
                                 boolean cancelable, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .setCancelable(cancelable)
                .show();
    }
}
