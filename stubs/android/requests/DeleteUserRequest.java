/* Stand-in for AGConnect Auth's delete-user request (not served here). */
package requests;

public class DeleteUserRequest {
    public String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
