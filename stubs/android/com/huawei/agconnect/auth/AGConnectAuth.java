/*
 * Stand-in for AGConnect Auth's entry point (not served here). The implementation is the app's own
 * agconnect.auth.AuthImpl, one per AGConnect instance, as the SDK's component registration would
 * make it.
 */
package com.huawei.agconnect.auth;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import agconnect.auth.AuthImpl;
import authservice.UserStateListener;
import core.AppInstance;

public abstract class AGConnectAuth {

    private static final Map<AppInstance, AGConnectAuth> INSTANCES = new HashMap<>();

    public static AGConnectAuth getInstance() {
        return getInstance(AppInstance.getInstance());
    }

    public static synchronized AGConnectAuth getInstance(AppInstance app) {
        AGConnectAuth auth = INSTANCES.get(app);
        if (auth == null) {
            auth = new AuthImpl(app.getContext(), app);
            INSTANCES.put(app, auth);
        }
        return auth;
    }

    public abstract Task<SignInResult> signInAnonymously();

    public abstract Task<SignInResult> signIn(Activity activity, int loginMode);

    public abstract Task<SignInResult> signIn(AGConnectAuthCredential credential);

    public abstract void signOut();

    public abstract List<Integer> getSupportedAuthList();

    public abstract AGConnectUser getCurrentUser();

    public abstract Task<SignInResult> createUser(EmailUser emailUser);

    public abstract Task<SignInResult> createUser(PhoneUser phoneUser);

    public abstract Task<Void> deleteUser();

    public abstract void addTokenListener(UserStateListener listener);

    public abstract void removeTokenListener(UserStateListener listener);

    public abstract Task<VerifyCodeResult> requestVerifyCode(String email, VerifyCodeSettings settings);

    public abstract Task<VerifyCodeResult> requestVerifyCode(String countryCode, String phoneNumber,
                                                             VerifyCodeSettings settings);

    public abstract Task<Void> resetPassword(String email, String newPassword, String verifyCode);

    public abstract Task<Void> resetPassword(String countryCode, String phoneNumber, String newPassword,
                                             String verifyCode);
}
