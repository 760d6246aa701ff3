/*
 * Passes the exception from a failed anonymous sign-in request to the caller's completion source,
 * so the task from signInAnonymously fails with it.
 */
package agconnect.auth;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class AnonymousSignInFailureListener implements OnFailureListener {

    public final TaskCompletionSource source;

    public AnonymousSignInFailureListener(AuthImpl auth, TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public void onFailure(Exception e) {
        source.setException(e);
    }
}
