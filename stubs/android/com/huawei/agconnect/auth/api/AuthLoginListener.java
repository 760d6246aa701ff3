/* Stand-in for AGConnect Auth (not served here): how a provider's sign-in ended. */
package com.huawei.agconnect.auth.api;

import com.huawei.agconnect.auth.AGConnectAuthCredential;

public interface AuthLoginListener {
    void loginSuccess(AGConnectAuthCredential credential);

    void loginCancel();

    void loginFailure(Exception e);
}
