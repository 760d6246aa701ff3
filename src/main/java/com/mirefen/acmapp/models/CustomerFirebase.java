/*
 * Wraps a single data object whose only value is the isActive string from JSON.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;

import java.io.Serializable;

public class CustomerFirebase implements Serializable {

    @JsonKey("data")
    private Data data;


    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each Data belongs to an enclosing CustomerFirebase instance and
     * must be created as outer.new Data().
     */
    public class Data implements Serializable {

        @JsonKey("isActive")
        private String isActive;

        public String getIsActive() {
            return isActive;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        /**
         * Returns this, so a call can be chained onto the setter.
         */
        public Data withIsActive(String isActive) {
            this.isActive = isActive;
            return this;
        }

    }

}
