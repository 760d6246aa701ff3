/* Stand-in for AGConnect Auth's sign-in request (not served here). */
package requests;

import core.AppInstance;

public class SignInRequest {
    public final AppInstance app;
    public String account;
    public String password;
    public String verifyCode;
    public int useVerifyCode;
    public int provider;

    public SignInRequest(AppInstance app) {
        this.app = app;
    }

    public void setUseVerifyCode(int useVerifyCode) {
        this.useVerifyCode = useVerifyCode;
    }
}
