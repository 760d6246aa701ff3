/* Stand-in for a Play services internal (not served under this name): an API client's connection state. */
package k7;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class v_2 {

    /** The service connection, asked whether it may resume by itself after a suspension. */
    public interface Service {
        boolean h1();
    }

    public final Lock m = new ReentrantLock();
    public Bundle i;
    public ConnectionResult j;
    public boolean l;
    public Service k;
    public GoogleApiClient.ConnectionCallbacks e;

    /** Reports the connection's outcome: connected with the hints gathered so far when it succeeded. */
    public static void p(v_2 client) {
        if (client.j != null && client.j.isSuccess() && client.e != null) {
            client.e.onConnected(client.i);
        }
    }

    /** Reports a suspension that the service does not resume by itself. */
    public static void o(v_2 client, int cause, boolean flag) {
        if (client.e != null) {
            client.e.onConnectionSuspended(cause);
        }
    }
}
