/* Stand-in for AGConnect core (not served here): hands out the signed-in user's token. */
package authservice;

import com.huawei.hmf.tasks.Task;

public interface AuthTokenProvider {
    Task<AuthToken> getTokens();

    Task<AuthToken> getTokens(boolean forceRefresh);
}
