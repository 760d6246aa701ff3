/*
 * Passes the exception from a failed delete-account request to the caller's completion source, so
 * the task from deleteUser fails with it.
 */
package agconnect.auth;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class DeleteUserFailureListener implements OnFailureListener {

    public final TaskCompletionSource source;

    public DeleteUserFailureListener(AuthImpl auth, TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public void onFailure(Exception e) {
        source.setException(e);
    }
}
