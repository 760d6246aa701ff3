/* Stand-in for AGConnect core's token listener (not served here): told when the signed-in user changes. */
package authservice;

import com.huawei.agconnect.core.service.auth.TokenSnapshot;

public interface UserStateListener {
    void onUserChanged(TokenSnapshot snapshot);
}
