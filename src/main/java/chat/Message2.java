/*
 * Models one chat message and converts it between three shapes: a message composed locally, the
 * JSON object kept in storage, and a push-notification Bundle. toJson and the JSONObject
 * constructor mirror each other and carry the local read and synced flags under their own keys.
 * The Bundle path reads a compact payload and yields an unread, unsynced message. canBeSent
 * combines the sender, the synced flag and the content to decide whether a user message may be
 * sent again.
 */
package chat;

import android.os.Bundle;

import com.mitanix.dimelosdk.helpers.SdkLog;

import com.mitanix.dimelosdk.Models.Location;
import com.mitanix.dimelosdk.helpers.Image.ImageData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;


public class Message2 {
    public boolean truncated;

    public String uuid;

    public String sender;
    public String text;
    public Long date;
    public String userName = "";
    public Location location;
    public AttachmentList attachments;
    public boolean hasAttachments;
    public boolean read;
    public boolean synced;
    /** Set for a tracked message, which a push always reports as new (no message is tracked yet). */
    public boolean isTracked;

    /**
     * Builds an outgoing message with a fresh random uuid and the current time in whole seconds
     * since the epoch. It is marked read, because the sender wrote it, and not yet synced; a null
     * text becomes empty.
     */
    public Message2(String text, ImageData imageData, String attachmentName, Location location, String sender) {
        this.uuid = UUID.randomUUID().toString();
        this.sender = sender;
        this.text = text == null ? "" : text;
        this.date = Long.valueOf(new Date().getTime() / 1000);
        this.userName = "";
        this.attachments = new AttachmentList(0);

        // Only image data that reports an image becomes an attachment, named by attachmentName;
        // otherwise the list stays empty.
        if (imageData == null || !imageData.hasImage()) {
            this.hasAttachments = false;
        } else {
            ((ArrayList) this.attachments.items).add(new Attachment(imageData, attachmentName));
            this.hasAttachments = true;
        }
        if (location != null) {
            this.location = location;
        }
        this.read = true;
        this.synced = false;
    }

    /**
     * Reads the shape toJson writes. A missing key leaves that field null (userName stays empty). On a JSONException,
     * fields set before the failing key keep their values and the rest stay at their defaults.
     */
    public Message2(JSONObject json) {
        this.attachments = new AttachmentList(0);
        try {
            if (json.has("uuid")) {
                this.uuid = json.getString("uuid");
            }
            if (json.has("sender")) {
                this.sender = json.getString("sender");
            }
            if (json.has("date")) {
                this.date = Long.valueOf(json.getLong("date"));
            }
            // A JSON null and a missing key both give empty text.
            if (!json.has("text") || json.isNull("text")) {
                this.text = "";
            } else {
                // Round-trips the string through its bytes in the default charset, decoded as
                // UTF-8.
                this.text = new String(json.getString("text").getBytes(), "UTF-8");
            }
            if (json.has("userName")) {
                this.userName = json.getString("userName");
            }
            if (json.has("location") && !json.isNull("location")) {
                this.location = new Location(json.getJSONObject("location"));
            }
            if (json.has("attachments")) {
                this.attachments.addFromJson(json.getJSONArray("attachments"));
                this.hasAttachments = this.attachments.count() > 0;
            } else {
                this.hasAttachments = false;
            }
            // A missing local_is_read gives unread, while a missing synced_with_server gives
            // synced, so an object without those local keys counts as unread and already synced.
            this.read = json.has("local_is_read") && json.getBoolean("local_is_read");
            this.synced = !json.has("synced_with_server") || json.getBoolean("synced_with_server");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Parses a push Bundle whose "appdata" holds compact JSON. "t" must be "m" and "uuid" must be
     * present; "s" names the sender, "u" the user name, "tr" the truncated flag, "d" the date and
     * "a" whether attachments exist. Any early return leaves fields at their defaults, including a
     * null attachment list.
     */
    public Message2(Bundle bundle) {
        String string = bundle.getString("appdata");
        StringBuilder logBuilder = new StringBuilder("appDataString: ").append(string);
        if (bundle.containsKey("alert")) {
            StringBuilder alertBuilder = app.poi.StringBuilderHelper.startWith(" and alert: ");
            alertBuilder.append(bundle.getString("alert"));
            logBuilder.append(alertBuilder.toString());
        }
        SdkLog.debug(logBuilder.toString());
        try {
            JSONObject json = new JSONObject(string);
            if (!json.getString("t").equals("m")) {
                return;
            }
            if (!json.has("uuid")) {
                return;
            }
            int senderIndex = -1;
            String senderCode = json.has("s") ? json.getString("s") : "a";
            // The hash checks only preselect, and each branch still compares with equals. So
            // exactly "a", "u" and "s" map to agent, user and system, a missing "s" counts as "a",
            // and any other code ends construction.
            int hashCode = senderCode.hashCode();
            if (hashCode != 97) {
                if (hashCode != 115) {
                    if (hashCode == 117 && senderCode.equals("u")) {
                        senderIndex = 1;
                    }
                } else if (senderCode.equals("s")) {
                    senderIndex = 2;
                }
            } else if (senderCode.equals("a")) {
                senderIndex = 0;
            }
            if (senderIndex == 0) {
                senderCode = "agent";
            } else if (senderIndex == 1) {
                senderCode = "user";
            } else if (senderIndex != 2) {
                return;
            } else {
                senderCode = "system";
            }
            this.sender = senderCode;
            if (json.has("u")) {
                this.userName = json.getString("u");
            }
            this.uuid = json.getString("uuid");
            // The text comes from the "alert" extra, else from the "alert" field of the JSON in
            // "aps", else it is empty.
            if (bundle.containsKey("alert")) {
                this.text = bundle.getString("alert");
            } else if (bundle.containsKey("aps")) {
                this.text = new JSONObject(bundle.getString("aps")).getString("alert");
            } else {
                this.text = "";
            }
            // Both "tr" and "d" are required: a missing one throws, leaving the date and the
            // attachment list unset.
            this.truncated = json.getBoolean("tr");
            this.date = Long.valueOf(json.getLong("d"));
            if (json.has("a")) {
                this.hasAttachments = json.getBoolean("a");
            }
            this.attachments = new AttachmentList(0);
            this.synced = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after success or a JSONException but is skipped by the early returns above, where
        // read keeps its default of false anyway.
        this.read = false;
    }

    public boolean hasLocation() {
        return this.location != null;
    }

    public boolean isFromUser() {
        return this.sender.equals("user");
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", this.uuid);
            json.put("sender", this.sender);
            json.put("date", this.date);
            json.put("text", this.text);
            json.put("userName", this.userName);
            json.put("attachments", this.attachments.toJson());
            if (this.location != null) {
                json.put("location", this.location.toJSONForPref());
            }
            json.put("local_is_read", this.read);
            json.put("synced_with_server", this.synced);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** Whether a send can be retried: a user message not yet synced, with text, an attachment with its bytes, or a location. */
    public boolean canBeSent() {
        if (this.synced || !isFromUser()) return false;
        // Only the first attachment is examined, and it must carry its data bytes for the
        // attachment alone to make the message sendable.
        boolean hasData = this.attachments != null && !this.attachments.items.isEmpty() && this.attachments.items.get(0).data != null;
        return (this.text != null && !this.text.isEmpty()) || hasData || hasLocation();
    }
}
