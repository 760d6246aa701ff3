/*
 * Holds the user produced by a sign-in or by account creation and hands it back through getUser;
 * the field is public and mutable.
 */
package agconnect.auth;

import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.SignInResult;

public class SignInResultImpl implements SignInResult {

    public AGConnectUser user;

    public SignInResultImpl(AGConnectUser user) {
        this.user = user;
    }

    @Override
    public AGConnectUser getUser() {
        return user;
    }
}
