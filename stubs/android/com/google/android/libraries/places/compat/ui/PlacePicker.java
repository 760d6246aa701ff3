// Stand-in for Google Places SDK compat's PlacePicker (com.google.android.libraries:places-compat),
// not served. The place picker service was switched off by Google, so build() reports that Play
// services cannot pick; a result intent is read as the picker wrote it (extras "address", "lat",
// "lng" and the viewport "sw_lat", "sw_lng", "ne_lat", "ne_lng").
package com.google.android.libraries.places.compat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.Place;

public final class PlacePicker {

    /** Play services' code for a service that is not available. */
    private static final int SERVICE_MISSING = 1;

    private PlacePicker() {
    }

    public static class IntentBuilder {

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
        }
    }

    public static Place getPlace(Intent data, Context context) {
        String address = data.getStringExtra("address");
        LatLng position = new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0));
        return new Place() {
            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return position;
            }
        };
    }

    public static LatLngBounds getLatLngBounds(Intent data) {
        return new LatLngBounds(new LatLng(data.getDoubleExtra("sw_lat", 0), data.getDoubleExtra("sw_lng", 0)),
                new LatLng(data.getDoubleExtra("ne_lat", 0), data.getDoubleExtra("ne_lng", 0)));
    }
}
