/*
 * A dialog button handler that asks the system, through the registration fragment's activity, for
 * the given permissions.
 */
package app.screens;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final CompanyRegistrationFragment fragment;
    public final String[] permissions;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CompanyRegistrationFragment fragment = this.fragment;
        String[] permissions = this.permissions;
        int defaultIndex = CompanyRegistrationFragment.defaultIndex;
        // Request code 100 identifies this request when the permission results come back. The
        // clicked button index is ignored.
        ActivityCompat.requestPermissions(fragment.getActivity(), permissions, 100);
    }

    public PermissionClickListener(CompanyRegistrationFragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }
}
