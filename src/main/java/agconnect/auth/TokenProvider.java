package agconnect.auth;

import android.content.Context;

import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.TokenResult;

import authservice.AuthToken;
import authservice.AuthTokenProvider;
import core.AppInstance;

/**
 * Token source backed by AGConnectAuth for this app instance.
 */
public class TokenProvider implements AuthTokenProvider {
    public final AppInstance app;

    public TokenProvider(Context context, AppInstance app) {
        this.app = app;
    }

    @Override
    public tasks.Task<AuthToken> getTokens() {
        // Uses a cached token unless a refresh is required.
        return getTokens(false);
    }

    @Override
    public tasks.Task<AuthToken> getTokens(boolean forceRefresh) {
        final tasks.TaskCompletionSource<AuthToken> completionSource = new tasks.TaskCompletionSource<AuthToken>();
        AGConnectAuth authInstance = AGConnectAuth.getInstance(app);

        // No signed-in user is not an error: the task succeeds with a null token.
        if (authInstance.getCurrentUser() == null) {
            completionSource.setResult(null);
            return completionSource.task;

        }
        // forceRefresh is passed straight on, and the result arrives on the TaskExecutors
        // executor.
        authInstance.getCurrentUser().getToken(forceRefresh)
                .addOnCompleteListener(tasks.TaskExecutors.INSTANCE.executor, new tasks.OnCompleteListener<TokenResult>() {
                    @Override
                    public void onComplete(tasks.Task<TokenResult> task) {
                        if (task.isSuccessful()) {
                            TokenResult result = task.getResult();
                            // Only the expiry period and token string carry over, and both time
                            // arguments are passed as 0.
                            TokenResultImpl tokenResultImpl = new TokenResultImpl(result.getExpirePeriod(),
                                    0, 0, result.getToken());
                            completionSource.setResult(tokenResultImpl);
                        } else {
                            completionSource.setException(task.getException());
                        }
                    }
                });

        return completionSource.task;
    }
}
