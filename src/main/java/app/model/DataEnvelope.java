/*
 * Envelope that holds a CityInfo under data and a primitive int status code, which reads 0 until
 * set.
 */
package app.model;

import json.JsonKey;

public class DataEnvelope {
    @JsonKey("data")
    public CityInfo data;

    @JsonKey("statusCode")
    public int statusCode;

    public CityInfo getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setData(CityInfo data) {
        this.data = data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
