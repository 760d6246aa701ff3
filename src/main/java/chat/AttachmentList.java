/*
 * Wraps a list of Attachment objects and converts it to and from a JSON array, one object per
 * attachment, in list order.
 */
package chat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/** The attachments of one message, read from and written to its JSON "attachments" array. */
public class AttachmentList {
    public final ArrayList<Attachment> items;

    public AttachmentList(int capacity) {
        this.items = new ArrayList<>(capacity);
    }

    public int size() {
        return items.size();
    }

    public int count() {
        return items.size();
    }

    public JSONArray toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (Attachment attachment : items) {
            array.put(attachment.toJson());
        }
        return array;
    }

    /**
     * Appends to the current items rather than replacing them, so reading the same array twice
     * duplicates its entries; an element that is not an object throws JSONException, and the
     * entries before it stay added.
     */
    public void addFromJson(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            items.add(new Attachment(array.getJSONObject(i)));
        }
    }
}
