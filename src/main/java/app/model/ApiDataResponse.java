package app.model;

import json.JsonKey;

import java.util.List;

/** The early-sale area list: {data: [{id}]}, where id is a coverage type that allows an early sale. */
public class ApiDataResponse {

    /** One area entry. */
    public static class Area {
        @JsonKey("id")
        private String id;

        public String getId() {
            return id;
        }
    }

    @JsonKey("data")
    private List<Area> data;

    public List<Area> getData() {
        return data;
    }
}
