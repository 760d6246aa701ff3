/*
 * Takes a one-time reading of the device position when constructed, exposes it as latitude and
 * longitude, and can show a dialog that sends the user to the system location settings. The
 * constructor checks which providers are enabled, registers this object for updates and reads the
 * last known location, trying the network provider first and GPS only if that gave nothing. It
 * extends Service but is built with a caller's context. Update callbacks only unregister the
 * listener, so the coordinates come from the last-known fix at construction time.
 */
package com.mirefen.acmapp.utilites;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;

import com.mirefen.acmapp.R;

public class GPSLocation extends Service implements LocationListener {

    /**
     * Caller-supplied context used for the system service lookup, for building the dialog and for
     * launching settings.
     */
    public final Context context;

    // flag for GPS status
    public boolean gpsEnabled = false;

    // flag for whether any location provider is enabled
    public boolean locationAvailable = false;

    // location
    public Location lastLocation;

    // latitude
    public double latitude;

    // longitude
    public double longitude;
    /**
     * Kept so that onLocationChanged can remove this listener.
     */
    public LocationManager locationManager;

    public GPSLocation(Context context) {
        this.context = context;

        try {
            // Without location permission, the location calls below throw SecurityException, which
            // the catch turns into locationAvailable = false.
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            // getting GPS status
            gpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            boolean networkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // locationAvailable means only that a provider is switched on, not that a fix was
            // found; latitude and longitude stay 0.0 when there is no last-known location.
            if (gpsEnabled || networkEnabled) {
                this.locationAvailable = true;

                if (networkEnabled) {
                    // Updates go to this listener until the first fix, which removes them. Only the
                    // last-known location read here is used.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            60 * 1000,
                            10, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }//end if network

                if (gpsEnabled) {
                    // GPS is consulted only when the network provider gave no last-known location,
                    // so a network fix, when present, is the one used.
                    if (lastLocation == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                60 * 1000,
                                10, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                            }
                        }
                    }
                }//end if GPS

            }

        } catch (Exception e) {
            // Coordinates keep whatever was read before the failure, and 0.0 if nothing was read.
            this.locationAvailable = false;
        }
    }

    /**
     * Function to get latitude
     * */

    public double getLatitude(){
        // lastLocation is assigned only in the constructor, so every call returns the same value,
        // and 0.0 if no fix was found.
        if(lastLocation != null){
            latitude = lastLocation.getLatitude();
        }

        // return latitude
        return latitude;
    }

    /**
     * Function to get longitude
     * */
    public double getLongitude(){
        // Same rule as getLatitude: the value is fixed at construction, and 0.0 when no fix
        // existed.
        if(lastLocation != null){
            longitude = lastLocation.getLongitude();
        }

        // return longitude
        return longitude;
    }




    public void showGpsSettingsDialog(Context ctn) {
        // Setting Dialog Title
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.context);
        alertDialog.setTitle(ctn.getResources().getString(R.string.gps_setting));
        // Setting Dialog Message
        alertDialog.setMessage(ctn.getResources().getString(R.string.gps_setting_details));

        // On pressing Settings button
        alertDialog.setPositiveButton(Html.fromHtml(ctn.getResources().getString(R.string.gps_ok)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system location-source settings through the stored context; the new
                // settings are not read back into this object.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton(Html.fromHtml(ctn.getResources().getString(R.string.gps_cancel)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog, and the provider flags and coordinates stay as
                // they were.
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The first fix has refreshed the last-known location; further updates are not needed.
        locationManager.removeUpdates(this);
    }

    /**
     * Provider changes are ignored, so gpsEnabled and locationAvailable keep the values set in the
     * constructor.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }


}
