/*
 * Completes the task from deleteUser using the server reply. On success the task gets a null
 * result, and the session manager then clears the user with SIGNED_OUT. Otherwise the task fails
 * with an AGCAuthException built from the reply.
 */
package agconnect.auth;

import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class DeleteUserSuccessListener implements OnSuccessListener {

    public final TaskCompletionSource source;

    public final AuthImpl auth;


    public DeleteUserSuccessListener(AuthImpl auth, TaskCompletionSource source) {
        this.auth = auth;
        this.source = source;
    }

    @Override
    public void onSuccess(Object result) {
        responses.DeleteUserResponse deleteResult = (responses.DeleteUserResponse) result;
        if (deleteResult.isSuccess()) {
            // The task is completed before the user is cleared, not after.
            source.setResult(null);
            auth.userManager.updateUser(null, TokenSnapshot.State.SIGNED_OUT);
        } else {
            AGCAuthException error = new AGCAuthException(deleteResult);
            source.setException(error);
        }
    }
}
