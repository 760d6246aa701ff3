package app.model;

import json.JsonKey;

import java.util.List;

/** The sales service's list answer: {statusCode, data: {items: [{id, name}]}} (subscription types, operators). */
public class ListResponse {

    /** One entry of the list. */
    public static class Item {
        @JsonKey("id")
        private Integer id;
        @JsonKey("name")
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** The data object that holds the items. */
    public static class Data {
        @JsonKey("items")
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }
    }

    @JsonKey("statusCode")
    private Integer statusCode;
    @JsonKey("data")
    private Data data;

    public Integer getStatusCode() {
        return statusCode;
    }

    public Data getData() {
        return data;
    }
}
