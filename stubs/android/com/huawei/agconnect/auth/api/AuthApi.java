/* Stand-in for AGConnect Auth (not served here): a third-party sign-in provider. */
package com.huawei.agconnect.auth.api;

import android.app.Activity;

import com.huawei.agconnect.api.Api;

import core.AppInstance;

public interface AuthApi extends Api {
    void login(Activity activity, AppInstance app, AuthLoginListener listener);

    void logout();

    int providerId();
}
