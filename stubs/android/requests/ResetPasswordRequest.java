/* Stand-in for AGConnect Auth's password-reset request (not served here). */
package requests;

public class ResetPasswordRequest {
    public final String account;
    public final String verifyCode;
    public final String newPassword;
    public final int provider;

    public ResetPasswordRequest(String account, String verifyCode, String newPassword, int provider) {
        this.account = account;
        this.verifyCode = verifyCode;
        this.newPassword = newPassword;
        this.provider = provider;
    }
}
