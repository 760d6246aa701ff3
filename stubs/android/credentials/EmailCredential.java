/* Stand-in for AGConnect Auth (not served here): an email with its password or verification code. */
package credentials;

import com.huawei.agconnect.auth.AGConnectAuthCredential;

import requests.SignInRequest;

public class EmailCredential extends AGConnectAuthCredential {
    public final String email;
    public final String password;
    public final String verifyCode;
    public final boolean useVerifyCode;

    public EmailCredential(String email, String password, String verifyCode) {
        this.email = email;
        this.password = password;
        this.verifyCode = verifyCode;
        this.useVerifyCode = verifyCode != null && !verifyCode.isEmpty();
    }

    @Override
    public int getProvider() {
        return 12;
    }

    public void applyTo(SignInRequest request) {
        request.account = email;
        request.password = password;
        request.verifyCode = verifyCode;
        request.provider = getProvider();
    }
}
