/* Stand-in for AGConnect Crash (not served here): app version, crash library version and device model. */
package com.huawei.agconnect.crash.internal.bean;

public class DeviceInfo {
    private String appver;
    private String libver;
    private String model;

    public DeviceInfo(String appver, String libver, String model) {
        this.appver = appver;
        this.libver = libver;
        this.model = model;
    }

    public String getAppver() {
        return appver;
    }

    public String getLibver() {
        return libver;
    }

    public String getModel() {
        return model;
    }
}
