/* Stand-in for AGConnect Crash (not served here): one log line recorded before a crash. */
package com.huawei.agconnect.crash.internal.bean;

public class LogInfo {
    public String level;
    public String message;
    public long time;
}
