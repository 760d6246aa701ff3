/* Stand-in for AGConnect Auth (not served here): the signed-in user. */
package com.huawei.agconnect.auth;

import com.huawei.hmf.tasks.Task;

public interface AGConnectUser {
    Task<TokenResult> getToken(boolean forceRefresh);
}
