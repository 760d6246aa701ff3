/*
 * Stand-in for HMS Location kit's log-write manager (not served here): entries offered to the
 * queue e are written by the worker thread f through the writer i, once the settings a-d are set.
 */
package com.huawei.location.lite.common.log.logwrite;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class g {
    public static final Object j = new Object();
    public static final g k = new g();

    public String a;
    public String b;
    public long c;
    public int d;
    public final LinkedBlockingQueue<a_2> e = new LinkedBlockingQueue<>();
    public final Thread f = new Thread(this::drain);
    /** The worker has been started. */
    public boolean g_3;
    /** The settings have been taken. */
    public boolean h;
    public LogWrite i;

    private void drain() {
        while (true) {
            try {
                a_2 entry = e.take();
                LogWrite writer = i;
                if (writer != null && a != null) {
                    writer.write(entry, a, b == null ? "location.log" : b, c, d);
                }
            } catch (InterruptedException stop) {
                return;
            } catch (IOException failure) {
                Log.w("LogWriteManager", "log not written: " + failure.getMessage());
            }
        }
    }
}
