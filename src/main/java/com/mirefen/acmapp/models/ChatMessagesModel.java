package com.mirefen.acmapp.models;

import json.JsonKey;

import java.util.List;

/**
 * One page of the dealer's chat: {count, data: {items: [{send_by, text, created_at}]}}. count is
 * the number of messages of the whole conversation.
 */
public class ChatMessagesModel {

    /** One message; created_at is "date time". */
    public static class Item {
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

    /** The data object that holds the page's messages. */
    public static class Data {
        @JsonKey("items")
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }
    }

    @JsonKey("count")
    private int count;
    @JsonKey("data")
    private Data data;

    public int getCount() {
        return count;
    }

    public Data getData() {
        return data;
    }
}
