/* Stand-in for AGConnect Auth's verification-code request (not served here): to an email or a phone. */
package requests;

import com.huawei.agconnect.auth.VerifyCodeSettings;

public class VerifyCodeRequest {
    public final String email;
    public final String phone;
    public final VerifyCodeSettings settings;

    public VerifyCodeRequest(String email, String phone, VerifyCodeSettings settings) {
        this.email = email;
        this.phone = phone;
        this.settings = settings;
    }
}
