/* Stand-in for AGConnect core (not served here): the current token and how the user's state changed. */
package com.huawei.agconnect.core.service.auth;

public interface TokenSnapshot {

    enum State {
        SIGNED_IN, SIGNED_OUT
    }

    String getToken();
}
