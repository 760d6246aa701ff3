/* Stand-in for HMS Location kit (not served here): one log entry, level, tag and message. */
package com.huawei.location.lite.common.log.logwrite;

public class a_2 {
    public final String level;
    public final String tag;
    public final String message;
    public final Throwable error;
    public final long time = System.currentTimeMillis();

    public a_2(String level, String tag, String message, Throwable error) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.error = error;
    }
}
