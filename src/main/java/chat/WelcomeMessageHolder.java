/*
 * Holds the welcome message, seeded from the "welcome_message" preference, and tells registered
 * listeners when a JSON update changes it.
 */
package chat;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.mitanix.dimelosdk.main.ChatPreferences;

public class WelcomeMessageHolder {

    public final ChatPreferences settings;
    public final ArrayList<WelcomeMessageListener> listeners;
    public String welcomeMessage = null;

    public interface WelcomeMessageListener {
        void onWelcomeMessageChanged(String welcomeMessage);
    }

    public WelcomeMessageHolder(ChatPreferences settings) {

        this.settings = settings;
        this.listeners = new ArrayList<>();

        this.welcomeMessage = this.settings.prefs.getString("welcome_message", null);
    }


    /**
     * Acts only when the "welcomeMessage" key exists, and a JSON null sets the message to null.
     * Listeners fire whenever the stored value was null, even if the new one is also null, or
     * whenever the text differs.
     */
    public void updateFromJson(JSONObject json) throws JSONException {
        if (json.has("welcomeMessage")) {
            String string = null;
            if (!json.isNull("welcomeMessage")) {
                string = json.getString("welcomeMessage");
            }
            String current = this.welcomeMessage;
            if (current == null || !current.equals(string)) {
                this.welcomeMessage = string;

                Iterator<WelcomeMessageListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    WelcomeMessageListener next = it.next();
                    next.onWelcomeMessageChanged(this.welcomeMessage);
                }
            }
        }
    }

}
