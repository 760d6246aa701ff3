/* Stand-in for AGConnect Auth's sign-out request (not served here). */
package requests;

public class SignOutRequest {
    public String accessToken;
    public String refreshToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
