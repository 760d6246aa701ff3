/*
 * Asks for fine location permission on LoginActivity when the dialog button this listener is
 * attached to is pressed.
 */
package com.mirefen.acmapp.activities;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public class LocationPermissionDialogListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public LocationPermissionDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, and the result is delivered to LoginActivity's
        // onRequestPermissionsResult with request code 99.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest
                .permission.ACCESS_FINE_LOCATION}, 99);
    }
}
