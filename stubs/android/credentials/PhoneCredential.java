/* Stand-in for AGConnect Auth (not served here): a phone number with its password or verification code. */
package credentials;

import com.huawei.agconnect.auth.AGConnectAuthCredential;

import requests.SignInRequest;

public class PhoneCredential extends AGConnectAuthCredential {
    public final String phone;
    public final String password;
    public final String verifyCode;

    public PhoneCredential(String phone, String password, String verifyCode) {
        this.phone = phone;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    @Override
    public int getProvider() {
        return 11;
    }

    public void applyTo(SignInRequest request) {
        request.account = phone;
        request.password = password;
        request.verifyCode = verifyCode;
        request.useVerifyCode = verifyCode != null && !verifyCode.isEmpty() ? 1 : 0;
        request.provider = getProvider();
    }
}
