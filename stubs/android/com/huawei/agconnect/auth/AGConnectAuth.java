/*
 * Stand-in for AGConnect Auth (not served here): creates phone users. The code is checked by the
 * operator's code service (standin.OtpService); the users created are kept for the process, and a
 * second creation of a number fails with "The user has been registered".
 */
package com.huawei.agconnect.auth;

import com.huawei.hmf.tasks.Task;

import java.util.HashSet;
import java.util.Set;

import standin.OtpService;

public class AGConnectAuth {

    private static AGConnectAuth instance;
    private final Set<String> users = new HashSet<>();

    public static synchronized AGConnectAuth getInstance() {
        if (instance == null) {
            instance = new AGConnectAuth();
        }
        return instance;
    }

    public Task<SignInResult> createUser(PhoneUser user) {
        Task<SignInResult> task = new Task<>();
        String phone = fullNumber(user.countryCode, user.phoneNumber);
        OtpService.check(phone, user.verifyCode, (ok, error) -> {
            if (!ok) {
                task.setException(new IllegalArgumentException("verify code error: " + error));
                return;
            }
            boolean created;
            synchronized (users) {
                created = users.add(phone);
            }
            if (created) {
                task.setResult(new SignInResult(phone));
            } else {
                task.setException(new IllegalStateException("The user has been registered"));
            }
        });
        return task;
    }

    /** "+962"/"00962" and "791234567" give "962791234567". */
    static String fullNumber(String countryCode, String phoneNumber) {
        String code = countryCode == null ? "" : countryCode.replace("+", "");
        if (code.startsWith("00")) {
            code = code.substring(2);
        }
        return code + phoneNumber;
    }
}
