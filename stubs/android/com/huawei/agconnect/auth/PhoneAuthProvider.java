/* Stand-in for AGConnect Auth (not served here): asks for a code by SMS for a phone number. */
package com.huawei.agconnect.auth;

import com.huawei.hmf.tasks.Task;

public class PhoneAuthProvider {

    /** countryCode as "+962", "00962" or "962"; phoneNumber without it. */
    public static Task<VerifyCodeResult> requestVerifyCode(String countryCode, String phoneNumber,
                                                           VerifyCodeSettings settings) {
        return AGConnectAuth.getInstance().requestVerifyCode(countryCode, phoneNumber, settings);
    }
}
