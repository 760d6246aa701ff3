/*
 * Keeps per-conversation state over the shared ChatPreferences: an in-memory unread count and
 * several preference-backed values. The draft text is only read here. Authentication info and
 * message context info are written as JSON strings, each with an asynchronous apply().
 */
package chat;

import org.json.JSONException;
import org.json.JSONObject;

import com.mitanix.dimelosdk.main.ChatPreferences;
import com.mitanix.dimelosdk.main.SdkController;

public class ConversationState {

    public final ChatPreferences settings;
    public int unreadCount;

    public ConversationState(ChatPreferences settings) {

        this.settings = settings;
        this.unreadCount = 0;
    }

    public String getDraftText() {
        return this.settings.prefs.getString("local_draft_text", null);
    }
    /**
     * The "unreadCount" key wins over the short "n" key. With neither key the count is left as it
     * was, and a value that is not an integer is printed and also leaves the count unchanged.
     */
    public void updateUnreadCount(JSONObject json, Object sdkListener) {
        try {
            if (json.has("unreadCount")) {
                this.unreadCount = json.getInt("unreadCount");
            } else if (json.has("n")) {
                this.unreadCount = json.getInt("n");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Stores the authentication info sent with the user's registration. */
    public void setAuthenticationInfo(JSONObject authenticationInfo) {
        this.settings.prefs.edit().putString("authentication_info", authenticationInfo == null ? null : authenticationInfo.toString()).apply();
    }

    /** Stores the context info sent with the user's next message. */
    public void setMessageContextInfo(JSONObject messageContextInfo) {
        this.settings.prefs.edit().putString("message_context_info", messageContextInfo == null ? null : messageContextInfo.toString()).apply();
    }
}
