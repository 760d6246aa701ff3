/* Stand-in for AGConnect Auth's sign-in answer (not served here): the account and its tokens. */
package responses;

import java.util.List;
import java.util.Map;

public class SignInResponse extends BaseResponse {
    public UserInfo userInfo;
    public String accessToken;
    public String refreshToken;
    public List<Map<String, String>> providerInfo;

    public SignInResponse(int code, String message) {
        super(code, message);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public List<Map<String, String>> getProviderInfo() {
        return providerInfo;
    }
}
