// Stand-in for Google Places SDK compat (com.google.android.libraries:places-compat), not served:
// only the members the chat SDK calls.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

/** A picked place: its address and position. */
public interface Place {

    CharSequence getAddress();

    LatLng getLatLng();
}
