/*
 * Stand-in for AGConnect Auth (not served here): requests a code for a phone number through the
 * operator's code service (standin.OtpService).
 */
package com.huawei.agconnect.auth;

import com.huawei.hmf.tasks.Task;

import standin.OtpService;

public class PhoneAuthProvider {

    /** countryCode as "+962", "00962" or "962"; phoneNumber without it. */
    public static Task<VerifyCodeResult> requestVerifyCode(String countryCode, String phoneNumber, VerifyCodeSettings settings) {
        Task<VerifyCodeResult> task = new Task<>();
        OtpService.send(AGConnectAuth.fullNumber(countryCode, phoneNumber), (ok, error) -> {
            if (ok) {
                task.setResult(new VerifyCodeResult(String.valueOf(settings.sendInterval), "600"));
            } else {
                task.setException(new IllegalArgumentException(error));
            }
        });
        return task;
    }
}
