/*
 * Dialog button listener that, for whichever button is pressed, asks the activity hosting the
 * given JordanianScanFragment for the stored permissions with request code 100. The activity's
 * permission-result callback therefore receives code 100.
 */
package app.screens;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final JordanianScanFragment fragment;
    public final String[] permissions;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] permissionsToRequest = this.permissions;

        // 100 is the permission request code
        ActivityCompat.requestPermissions(
                this.fragment.getActivity(),
                permissionsToRequest,
                100
        );
    }

    public PermissionRequestListener(JordanianScanFragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }
}
