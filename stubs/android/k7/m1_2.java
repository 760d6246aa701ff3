/* Stand-in for a Play services internal (not served under this name): the connection callbacks of an API client. */
package k7;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface m1_2 {

    void a(Bundle connectionHint);

    void b(int cause, boolean flag);

    void c(ConnectionResult result);
}
