/*
 * Answers AuthTokenProvider requests from the current AGConnectAuth user of one AppInstance. Each
 * call looks up the auth instance for that app and then either answers with no token or asks the
 * user for one. The user's expire period and token string are copied into a TokenResultImpl.
 */
package agconnect.auth;

import android.content.Context;

import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import authservice.AuthToken;
import authservice.AuthTokenProvider;
import core.AppInstance;

public class TokenProvider implements AuthTokenProvider {
    public final AppInstance app;

    public TokenProvider(Context context, AppInstance app) {
        this.app = app;
    }

    /**
     * Same as getTokens(false): the user's token is requested without forcing a refresh.
     */
    @Override
    public Task<AuthToken> getTokens() {
        return getTokens(false);
    }

    @Override
    public Task<AuthToken> getTokens(boolean forceRefresh) {
        final TaskCompletionSource<AuthToken> completionSource = new TaskCompletionSource<AuthToken>();
        AGConnectAuth authInstance = AGConnectAuth.getInstance(app);

        // With nobody signed in, the task succeeds with a null result rather than failing.
        if (authInstance.getCurrentUser() == null) {
            completionSource.setResult(null);
            return completionSource.getTask();

        }
        authInstance.getCurrentUser().getToken(forceRefresh)
                .addOnCompleteListener(TaskExecutors.uiThread(), new OnCompleteListener<TokenResult>() {
                    @Override
                    public void onComplete(Task<TokenResult> task) {
                        // Runs on the UI thread; a failed token request passes its exception on
                        // unchanged.
                        if (task.isSuccessful()) {
                            TokenResult result = task.getResult();
                            TokenResultImpl tokenResultImpl = new TokenResultImpl(result.getExpirePeriod(),
                                    0, 0, result.getToken());
                            completionSource.setResult(tokenResultImpl);
                        } else {
                            completionSource.setException(task.getException());
                        }
                    }
                });

        return completionSource.getTask();
    }
}
