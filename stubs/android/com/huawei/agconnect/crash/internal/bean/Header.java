/* Stand-in for AGConnect Crash (not served here): an upload's request id. */
package com.huawei.agconnect.crash.internal.bean;

public class Header {
    private String requestid;

    public Header(String requestid) {
        this.requestid = requestid;
    }

    public String getRequestid() {
        return requestid;
    }
}
