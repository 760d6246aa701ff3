/*
 * Stand-in for AGConnect core's client-token service (not served here). The token comes from
 * Huawei's AGConnect server, which cannot be reached from here, so every request fails with a
 * network error.
 */
package auth;

import com.huawei.agconnect.exception.AGCNetworkException;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class TokenService {

    public Task<Token> getTokens() {
        TaskCompletionSource<Token> source = new TaskCompletionSource<>();
        source.setException(new AGCNetworkException("AGConnect client token service not reachable", 1));
        return source.getTask();
    }
}
