/*
 * Wraps a single city name read from the city JSON key.
 */
package app.model;

import json.JsonKey;

public class CityInfo {

    @JsonKey("city")
    public String city;

}
