/* Stand-in for AGConnect Crash (not served here): one custom key/value sent with crashes. */
package com.huawei.agconnect.crash.internal.bean;

public class StatusInfo {
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
