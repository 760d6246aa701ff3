/*
 * Decodes hand-written JSON into the chat and lookup models with the shared Gson and checks that
 * each field lands where its key says. A renamed key or a wrong serialized name shows up as a
 * failed assertion.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import com.mirefen.acmapp.models.ChatMessagesModel;

import org.junit.Test;

import json.JsonKey;

/** The JSON keys of the models written for the stand-in's answers. */
public class ModelKeysTest {

    @Test
    public void chatPageAndLookupListDecodeByTheirKeys() {
        // The snake_case keys send_by and created_at must map to getSendBy and getCreatedAt; items
        // sit nested under data.
        ChatMessagesModel page = JsonKey.GSON.fromJson("{\"count\":7,\"statusCode\":200,\"data\":{\"items\":"
                + "[{\"send_by\":\"user\",\"text\":\"مرحبا\",\"created_at\":\"2024-05-02 09:15:00\"}]}}", ChatMessagesModel.class);
        assertEquals(7, page.getCount());
        assertEquals("user", page.getData().getItems().get(0).getSendBy());
        assertEquals("2024-05-02 09:15:00", page.getData().getItems().get(0).getCreatedAt());

        LookupModel operators = JsonKey.GSON.fromJson("{\"count\":1,\"statusCode\":200,\"success\":true,"
                + "\"data\":{\"items\":[{\"id\":2,\"name\":\"مشغل ب\"}]}}", LookupModel.class);
        // getStatusCode and getId return boxed Integers, hence the int casts.
        assertEquals(200, (int) operators.getStatusCode());
        assertEquals(2, (int) operators.getData().getItems().get(0).getId());
        assertEquals("مشغل ب", operators.getData().getItems().get(0).getName());
    }
}
