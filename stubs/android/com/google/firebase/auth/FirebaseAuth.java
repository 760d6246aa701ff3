/*
 * Stand-in for Firebase Auth (not served here): phone sign-in only. The code is sent and checked
 * by the operator's code service (see network.CodeService).
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import network.CodeService;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    /** Succeeds when the credential's code is the one sent to its number. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        PhoneAuthCredential phone = (PhoneAuthCredential) credential;
        CodeService.check(phone.verificationId, phone.smsCode, (ok, error) -> {
            if (ok) {
                source.setResult(new AuthResult() {
                });
            } else {
                source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", error));
            }
        });
        return source.getTask();
    }
}
