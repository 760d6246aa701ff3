/* Stand-in for AGConnect Crash (not served here): an upload's header and event, read from a crash file's JSON. */
package com.huawei.agconnect.crash.internal.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class EventBody {
    private Header header;
    private Event event;

    public EventBody(Header header, Event event) {
        this.header = header;
        this.event = event;
    }

    /** Null when the text is not an event body. */
    public static EventBody creatByJson(String json) {
        try {
            EventBody body = new Gson().fromJson(json, EventBody.class);
            return body == null || body.header == null || body.event == null ? null : body;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public Header getHeader() {
        return header;
    }

    public Event getEvent() {
        return event;
    }
}
