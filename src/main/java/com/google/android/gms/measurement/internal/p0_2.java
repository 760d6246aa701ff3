package com.google.android.gms.measurement.internal;

import android.app.Application;
import android.content.Context;

import com.scottyab.rootbeer.util.QLog;

/**
 * Small helpers called under this name: H and j log through RootBeer's QLog (verbose and error,
 * as RootBeer logs its own findings); k gives the application context.
 */
public final class p0_2 {

    private p0_2() {
    }

    public static void H(Object message) {
        QLog.v(message);
    }

    public static void j(Object message) {
        QLog.e(message);
    }

    /** The running application, as Android's ActivityThread holds it. */
    public static Context k() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
