/* Stand-in for AGConnect Auth (not served here): the account the server knows. */
package responses;

public class UserInfo {
    public final String uid;
    public final String email;
    public final String phone;

    public UserInfo(String uid, String email, String phone) {
        this.uid = uid;
        this.email = email;
        this.phone = phone;
    }
}
