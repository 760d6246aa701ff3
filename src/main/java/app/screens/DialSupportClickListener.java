/*
 * Handles the menu's support option. It opens the phone dialer prefilled with a support number,
 * closes MainActivity's drawer, then dismisses the menu's contact dialog if it is still showing.
 * ACTION_DIAL only fills in the number, so the user still places the call. Each step has its own
 * try block, so a failure to build or start the intent is printed and the dialog is still
 * dismissed.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.fragment.MenuFragment;

public class DialSupportClickListener implements View.OnClickListener {

    public final MenuFragment menuFragment;

    public DialSupportClickListener(MenuFragment _menuFragment) {
        this.menuFragment = _menuFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intentCallNumber;
        try {
            intentCallNumber = new Intent(Intent.ACTION_DIAL);
        } catch (Exception e) {
            e.printStackTrace();
            intentCallNumber = null;
        }
        try {

            // If the intent were null, the NullPointerException from setData is caught and
            // printed, and startActivity below then fails inside its own try block.
            intentCallNumber.setData(Uri.parse("tel:0700000000"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The drawer is closed before the dialer opens, so the menu is already shut when the
            // user returns.
            MainActivity.closeDrawer();
            menuFragment.startActivity(intentCallNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside any try block, after the dialer attempt, whether or not it succeeded.
        if (menuFragment.contactDialog.isShowing())
            menuFragment.contactDialog.dismiss();
    }
}
