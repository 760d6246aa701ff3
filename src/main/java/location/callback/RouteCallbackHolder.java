/*
 * Holds a PendingIntent and a router callback together as public fields, with no checks.
 */
package location.callback;

import android.app.PendingIntent;

import com.huawei.location.router.interfaces.IRouterCallback;

public class RouteCallbackHolder {
    public PendingIntent pendingIntent;
    public IRouterCallback callback;
}
