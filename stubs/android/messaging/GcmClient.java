// Stand-in for the legacy GCM client singleton of play-services-gcm (GoogleCloudMessaging), not
// served: the push service keeps one instance with the application context.
package messaging;

import android.content.Context;

public class GcmClient {
    public static GcmClient instance;
    public Context context;
}
