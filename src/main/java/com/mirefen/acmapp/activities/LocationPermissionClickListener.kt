/*
 * Any button of the dialog requests fine location permission from the login activity, using its
 * locationRequestCode so the permission result can be matched to this request.
 */
package com.mirefen.acmapp.activities

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat

// Listener for enabling location permissions
class LocationPermissionClickListener(private val loginScreen: LoginActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        ActivityCompat.requestPermissions(this.loginScreen,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            this.loginScreen.locationRequestCode)
    }
}
