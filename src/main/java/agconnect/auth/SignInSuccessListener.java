/*
 * Completes the task of a credential sign-in using the server reply. A successful reply and the
 * original credential are passed to AGConnectDefaultUser.a to get the user. That user is stored as
 * SIGNED_IN and returned in a SignInResultImpl, while an unsuccessful reply fails the task with an
 * AGCAuthException built from it.
 */
package agconnect.auth;

import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class SignInSuccessListener implements OnSuccessListener {
    /**
     * Kept because the user is built from this credential together with the reply.
     */
    public final AGConnectAuthCredential credential;
    public final TaskCompletionSource source;
    public final AuthImpl auth;

    public SignInSuccessListener(AuthImpl auth, AGConnectAuthCredential credential, TaskCompletionSource source) {
        this.auth = auth;
        this.credential = credential;
        this.source = source;
    }

    @Override
    public void onSuccess(Object result) {
        responses.SignInResponse signInResult = (responses.SignInResponse) result;
        if (signInResult.isSuccess()) {
            AGConnectDefaultUser user = AGConnectDefaultUser
                    .a(signInResult, credential);
            auth.userManager.updateUser(user, TokenSnapshot.State.SIGNED_IN);
            // Wraps currentUser as read after updateUser, rather than the local user.
            SignInResultImpl resultImpl = new SignInResultImpl(auth.userManager.currentUser);
            source.setResult(resultImpl);
        } else {
            AGCAuthException error = new AGCAuthException(signInResult);
            source.setException(error);
        }
    }
}
