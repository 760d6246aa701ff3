package app.model;

import json.JsonKey;

/** One replacement made on an encrypted value before it is sent: key becomes value. */
public class TextReplacementRule {
    @JsonKey("key")
    private String key;
    @JsonKey("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
