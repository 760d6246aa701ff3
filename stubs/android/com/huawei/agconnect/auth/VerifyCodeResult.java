/* Stand-in for AGConnect Auth (not served here): a code was sent; the next may follow after the interval. */
package com.huawei.agconnect.auth;

public class VerifyCodeResult {

    private final String shortestInterval;

    public VerifyCodeResult(String shortestInterval) {
        this.shortestInterval = shortestInterval;
    }

    /** Seconds to wait before another code may be asked for. */
    public String getShortestInterval() {
        return shortestInterval;
    }
}
