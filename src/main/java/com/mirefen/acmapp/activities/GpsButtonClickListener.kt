/*
 * Constructs a new GPSLocation from the login activity on every click, ignoring the clicked view.
 */
package com.mirefen.acmapp.activities

import android.view.View
import com.mirefen.acmapp.utilites.GPSLocation

class GpsButtonClickListener(private val loginScreen: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        GPSLocation(this.loginScreen)
    }
}
