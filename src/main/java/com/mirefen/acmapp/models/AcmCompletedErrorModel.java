package com.mirefen.acmapp.models;

import json.JsonKey;

/** The sales service's refusal: {statusCode, success: false, data: {message}}. */
public class AcmCompletedErrorModel {

    /** The data object that carries the reason. */
    public static class Data {
        @JsonKey("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }

    @JsonKey("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
