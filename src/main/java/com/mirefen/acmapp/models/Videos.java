package com.mirefen.acmapp.models;

import json.JsonKey;

import java.util.List;

/** The training videos list: {data: [{urlLink, duration, title, isEnded, isEnabled}]}. */
public class Videos {
    @JsonKey("data")
    private List<VideosData> data;

    public List<VideosData> getData() {
        return data;
    }
}
