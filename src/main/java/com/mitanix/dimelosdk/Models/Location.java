/*
 * Holds a place as an address, coordinates and a value d, built from JSON, from a Places result
 * with a map viewport, or from raw coordinates with a viewport. The viewport constructors set d to
 * the viewport's north-south span in metres, and toJSONForPref writes the same four keys that
 * update reads.
 */
package com.mitanix.dimelosdk.Models;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.Place;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Location implements Serializable {

    public String address;
    public double lat;
    public double lng;
    /**
     * When built from JSON, d is copied as given; otherwise boundsToDistance fills it.
     */
    public float d;

    public Location(JSONObject json) {
        update(json);
    }

    public Location(Place place, LatLngBounds viewport) {
        this.address = String.valueOf(place.getAddress());
        this.lat = place.getLatLng().latitude;
        this.lng = place.getLatLng().longitude;
        this.d = boundsToDistance(viewport);
    }

    public Location(double lat, double lng, LatLngBounds viewport) {
        this.d = boundsToDistance(viewport);
        this.lat = lat;
        this.lng = lng;
    }


    /**
     * Only the south and north latitudes change the result, since both points share the center
     * longitude; adding 360 handles viewports crossing the 180th meridian, e.g. west 170 and east
     * -170 give a center of 180.
     */
    private float boundsToDistance(LatLngBounds bounds) {
        LatLng ne = bounds.northeast;
        LatLng sw = bounds.southwest;

        double lng_e = ne.longitude;
        if (lng_e < sw.longitude) {
            lng_e += 360;
        }

        LatLng center = new LatLng(
                (sw.latitude + ne.latitude) / 2,
                (sw.longitude + lng_e) / 2
        );

        float[] result = new float[1];

        android.location.Location.distanceBetween(
                bounds.southwest.latitude,
                center.longitude,
                bounds.northeast.latitude,
                center.longitude,
                result
        );

        return result[0];
    }

    /**
     * getString returns numbers as text, so the numeric values written by toJSONForPref parse
     * back; absent keys leave fields at their defaults.
     */
    private void update(JSONObject json) {
        try {
            if (json.has("address")) this.address = json.getString("address");
            if (json.has("d")) this.d = Float.valueOf(json.getString("d"));
            if (json.has("lat")) this.lat = Double.valueOf(json.getString("lat"));
            if (json.has("lng")) this.lng = Double.valueOf(json.getString("lng"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public JSONObject toJSONForPref() {
        JSONObject objectValue = new JSONObject();
        try {
            objectValue.put("address", this.address);
            objectValue.put("d", this.d);
            objectValue.put("lat", this.lat);
            objectValue.put("lng", this.lng);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectValue;
    }


    @Override
    public String toString() {
        return this.address + " (" + this.lat + ", " + this.lng + ")";
    }
}
