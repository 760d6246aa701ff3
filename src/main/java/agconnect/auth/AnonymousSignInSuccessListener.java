/*
 * Turns the server reply to an anonymous sign-in into the outcome of the caller's task. A
 * successful reply is copied into a new user, which is stored as SIGNED_IN through the auth
 * object's session manager and returned in a SignInResultImpl. An unsuccessful reply fails the
 * task with an AGCAuthException built from that reply.
 */
package agconnect.auth;

import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class AnonymousSignInSuccessListener implements OnSuccessListener {

    public final AuthImpl auth;

    public final TaskCompletionSource source;

    public AnonymousSignInSuccessListener(AuthImpl auth, TaskCompletionSource source) {
        this.auth = auth;
        this.source = source;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast relies on the task having been created with AnonymousSignInResponse as its
        // response class, as signInAnonymously does.
        responses.AnonymousSignInResponse signInResult = (responses.AnonymousSignInResponse) result;
        if (signInResult.isSuccess()) {
            AGConnectDefaultUser.q_2 builder =
                    new AGConnectDefaultUser.q_2();
            builder.a = true;
            builder.d = signInResult.getUserInfo();
            builder.b = signInResult.getAccessToken();
            builder.c = signInResult.getRefreshToken();
            builder.h = 0;
            AGConnectDefaultUser user = builder.a();

            auth.userManager.updateUser(user, TokenSnapshot.State.SIGNED_IN);
            // The result wraps the manager's currentUser as read after updateUser, not the local
            // builder output.
            SignInResultImpl resultImpl = new SignInResultImpl(auth.userManager.currentUser);
            source.setResult(resultImpl);
        } else {
            AGCAuthException error = new AGCAuthException(signInResult);
            source.setException(error);
        }
    }
}
