package com.mirefen.acmapp.models;

import java.io.Serializable;
import java.util.ArrayList;

import json.JsonKey;

/** One page of the dealer chat (chats/load): count is the size of the whole conversation. */
public class ChatMessagesModel implements Serializable {
    @JsonKey("count")
    private Integer count;
    @JsonKey("statusCode")
    private Integer statusCode;
    @JsonKey("success")
    private Boolean success;
    @JsonKey("data")
    private Data data;

    public Integer getCount() {
        return count;
    }

    public Data getData() {
        return data;
    }

    /** The page's messages, newest first. */
    public static class Data implements Serializable {
        @JsonKey("items")
        private ArrayList<Item> items;

        public ArrayList<Item> getItems() {
            return items;
        }
    }

    /** One message: who sent it ("user" or the other side), its text and "date time". */
    public static class Item implements Serializable {
        @JsonKey("send_by")
        private String sendBy;
        @JsonKey("text")
        private String text;
        @JsonKey("created_at")
        private String createdAt;

        public String getSendBy() {
            return sendBy;
        }

        public String getText() {
            return text;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
