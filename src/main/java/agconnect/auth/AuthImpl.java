/*
 * Implements the AGConnectAuth account operations by sending request objects through a TokenSource
 * and turning each reply into the outcome of a task returned to the caller. Most operations create
 * a TaskCompletionSource, send the request, and attach success and failure listeners that run on
 * the UI thread. The success listeners check isSuccess() on the reply, store or clear the session
 * through the UserSessionManager, and then complete the task. The manager's currentUser is the
 * shared state: sign-in calls read it to refuse a second non-anonymous sign-in, and sign-out,
 * delete, create and reset write it. Failed input checks fail the returned task, except null
 * credential or user arguments and unknown credential types, which throw at once.
 */
package agconnect.auth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.auth.internal.user.SecureTokenService;
import com.huawei.agconnect.common.api.AAID;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import annotations.Component;
import authservice.UserStateListener;
import core.AppInstance;
import credentials.EmailCredential;
import credentials.PhoneCredential;
import network.TokenSource;
import user.auth.UserSessionManager;
import user.auth.UserStateBroadcaster;
import util.AuthHelper;

import java.util.ArrayList;
import java.util.List;

@Component
public class AuthImpl extends AGConnectAuth {
    /**
     * App configuration given to the three helpers below, to the anonymous, sign-in and
     * create-user requests, and to the provider login in signIn(Activity, int).
     */
    public final AppInstance config;

    /**
     * Sends every request in this class and returns a task for the typed response; every call here
     * passes 1 as the second argument.
     */
    public final TokenSource requestClient;

    /**
     * Builds and sends the verify-code requests for both requestVerifyCode overloads.
     */
    public final FontHelper verifyCodeHelper;

    /**
     * Holds currentUser, the session state that every operation here reads or changes; the
     * listener classes reach it through this field.
     */
    public final UserSessionManager userManager;

    public AuthImpl(Context context, AppInstance config) {
        this.config = config;
        this.userManager = new UserSessionManager(config);
        this.requestClient = new TokenSource(config);
        this.verifyCodeHelper = new FontHelper(config);
    }

    /**
     * If an anonymous user is already current, the task succeeds at once with that user and no
     * request is sent. If a non-anonymous user is current, the task fails with code 5. Otherwise a
     * request carrying provider 0 and this device's AAID is sent, and the two anonymous listener
     * classes complete the task on the UI thread.
     */
    @Override
    public Task<SignInResult> signInAnonymously() {
        final TaskCompletionSource<SignInResult> signInSource = new TaskCompletionSource<SignInResult>();

        AGConnectDefaultUser currentUser = userManager.currentUser;
        if (currentUser != null) {
            if (currentUser.isAnonymous()) {
                SignInResultImpl result = new SignInResultImpl(userManager.currentUser);
                signInSource.setResult(result);
            } else {
                signInSource.setException(new AGCAuthException("already sign in a user", 5));
            }

            return signInSource.getTask();
        }

        requests.AnonymousSignInRequest request = new requests.AnonymousSignInRequest(config);
        request.setProvider(0);
        request.setAaid(AAID.INSTANCE.getId());
        final Task<responses.AnonymousSignInResponse> task = requestClient.sendRequest(request, 1,
                responses.AnonymousSignInResponse.class);

        task.addOnSuccessListener(TaskExecutors.uiThread(),
                new AnonymousSignInSuccessListener(this, signInSource));
        task.addOnFailureListener(TaskExecutors.uiThread(),
                new AnonymousSignInFailureListener(this, signInSource));

        return signInSource.getTask();
    }

    /**
     * Signs in through a provider login flow. AuthHelper picks the AuthApi for loginMode; if there
     * is none, the task fails with code 101. The provider reports back through the listener: a
     * credential goes on to signIn(credential), a cancel fails the task with code 100, and a
     * provider error is passed through unchanged.
     */
    @Override
    public Task<SignInResult> signIn(Activity activity, int loginMode) {
        final TaskCompletionSource<SignInResult> completionSource = new TaskCompletionSource<SignInResult>();

        AuthApi api = AuthHelper.getAuthApi(loginMode);
        if (api == null) {
            completionSource.setException(
                    new AGCAuthException("this login mode not supported", 101));
            return completionSource.getTask();
        }
        AuthLoginListener loginListener = new AuthLoginListener() {
            @Override
            public void loginSuccess(AGConnectAuthCredential credential) {
                // A user that is still signed in is signed out before the new sign-in.
                if (userManager.currentUser != null) {
                    // signIn(credential) fails with code 5 while a non-anonymous user is current,
                    // so it can only succeed once this call has run. An anonymous user is signed
                    // out here too, although signIn(credential) would accept one.
                    AuthImpl.this.signOut();
                }
                // Copies the nested task's result or exception, so the caller sees a single task
                // for the whole flow.
                AuthImpl.this.signIn(credential).addOnCompleteListener(new OnCompleteListener<SignInResult>() {
                    @Override
                    public void onComplete(Task<SignInResult> task) {
                        if (task.isSuccessful()) {
                            completionSource.setResult(task.getResult());
                        } else {
                            completionSource.setException(task.getException());
                        }
                    }
                });
            }

            @Override
            public void loginCancel() {
                AGCAuthException error = new AGCAuthException(
                        "login cancel by user",
                        100);
                completionSource.setException(error);
            }

            @Override
            public void loginFailure(Exception e) {
                completionSource.setException(e);
            }
        };
        // The returned task stays pending until the provider calls one of the three listener
        // methods.
        api.login(activity, config, loginListener);
        return completionSource.getTask();
    }

    /**
     * A null credential throws IllegalArgumentException instead of failing the task. A current
     * non-anonymous user fails the task with code 5, but a current anonymous user does not stop
     * the request. The credential writes its own fields into the request, and
     * SignInSuccessListener later builds the user from the reply and this same credential.
     */
    @Override
    public Task<SignInResult> signIn(AGConnectAuthCredential credential) {
        if (credential == null) {
            throw new IllegalArgumentException("credential null");
        }
        final TaskCompletionSource<SignInResult> signInSource = new TaskCompletionSource<SignInResult>();

        AGConnectDefaultUser currentUser = userManager.currentUser;
        if (currentUser != null) {
            if (!currentUser.isAnonymous()) {
                signInSource.setException(new AGCAuthException("already sign in a user", 5));
                return signInSource.getTask();
            }
        }

        requests.SignInRequest request = new requests.SignInRequest(config);
        // The type check comes after the signed-in check. So while a non-anonymous user is
        // current, an unsupported credential gives a failed task rather than an exception.
        if (credential instanceof EmailCredential) {
            EmailCredential emailCredential = (EmailCredential) credential;
            emailCredential.applyTo(request);
            // Only email credentials set this flag: 1 when the credential uses a verify code, 0
            // otherwise.
            request.setUseVerifyCode(emailCredential.useVerifyCode ? 1 : 0);
        } else if (credential instanceof PhoneCredential) {
            PhoneCredential phoneCredential = (PhoneCredential) credential;
            phoneCredential.applyTo(request);
        } else {
            throw new IllegalArgumentException("credential type error");
        }

        final Task<responses.SignInResponse> task = requestClient.sendRequest(request, 1,
                responses.SignInResponse.class);

        task.addOnSuccessListener(TaskExecutors.uiThread(),
                new SignInSuccessListener(this, credential, signInSource));
        task.addOnFailureListener(TaskExecutors.uiThread(),
                new SignInFailureListener(this, signInSource));

        return signInSource.getTask();
    }

    /**
     * Ends the session locally without waiting for the server. With a current user, a sign-out
     * request carries b() as the access token. It carries the refresh token from the user's
     * SecureTokenService, or null when that service is absent. updateUser then clears the user
     * with SIGNED_OUT. Every registered AuthApi component gets logout(), whether or not a user was
     * signed in.
     */
    @Override
    public void signOut() {
        if (userManager.currentUser != null) {
            if (userManager.currentUser != null) {
                requests.SignOutRequest request = new requests.SignOutRequest();
                request.setAccessToken(userManager.currentUser.b());
                SecureTokenService secureTokenService = userManager.currentUser.n;
                String refreshToken = secureTokenService == null ? null : secureTokenService.c;
                request.setRefreshToken(refreshToken);
                // The returned task is dropped, so the local session is cleared even when this
                // request fails.
                requestClient.sendRequest(request, 1, responses.SignOutResponse.class);
            }
            userManager.updateUser(null, TokenSnapshot.State.SIGNED_OUT);

        }
        for (String key : AGConnectApi.getInstance().getComponents(AuthApi.class)) {
            AuthApi ch = AGConnectApi.getInstance().getObject(AuthApi.class, key);
            if (ch != null) {
                ch.logout();
            }
        }
    }

    /**
     * Collects the providerId of each registered AuthApi component whose object is non-null, in
     * the order getComponents lists the keys; the list is empty when no component yields an
     * object.
     */
    @Override
    public List<Integer> getSupportedAuthList() {
        List<String> keys = AGConnectApi.getInstance().getComponents(AuthApi.class);
        List<Integer> list = new ArrayList<>();
        for (String key : keys) {
            AuthApi ch = AGConnectApi.getInstance().getObject(AuthApi.class, key);
            if (ch != null) {
                list.add(ch.providerId());
            }
        }
        return list;
    }

    /**
     * Null when no one is signed in; TokenProvider depends on this to answer with a null token.
     */
    @Override
    public AGConnectUser getCurrentUser() {
        return userManager.currentUser;
    }

    /**
     * A null emailUser throws. If verifyEmailUser(false) returns a nonzero code, the task fails
     * with that code and the message getMsgByCode gives for it, before any request is sent.
     * Nothing here checks for a user already signed in. A successful reply is built into a user
     * with the given email and provider value 12 and stored as SIGNED_IN; an unsuccessful reply or
     * a transport failure fails the task.
     */
    @Override
    public Task<SignInResult> createUser(EmailUser emailUser) {
        final TaskCompletionSource<SignInResult> completionSource = new TaskCompletionSource<SignInResult>();

        if (emailUser == null) {
            throw new IllegalArgumentException("emailUser null");
        }

        int errorCode = emailUser.verifyEmailUser(false);
        if (errorCode != 0) {
            String msg = AGCAuthException.getMsgByCode(errorCode);
            completionSource.setException(new AGCAuthException(msg, errorCode));
            return completionSource.getTask();
        }

        // The phone slot is null for an email account; createUser(PhoneUser) fills it and leaves
        // the email null instead.
        requests.CreateUserRequest request =
                new requests.CreateUserRequest(config, emailUser.getEmail(), null, emailUser.getPassword(),
                        emailUser.getVerifyCode());
        final Task<responses.CreateUserResponse> task = requestClient.sendRequest(request, 1,
                responses.CreateUserResponse.class);

        task.addOnSuccessListener(TaskExecutors.uiThread(), new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                responses.CreateUserResponse signUpResult = (responses.CreateUserResponse) result;
                if (signUpResult.isSuccess()) {
                    AGConnectDefaultUser.q_2 builder =
                            new AGConnectDefaultUser.q_2();
                    builder.g = signUpResult.getUserInfo();
                    builder.e = emailUser.getEmail();
                    builder.b = signUpResult.getAccessToken();
                    builder.c = signUpResult.getRefreshToken();
                    builder.h = 12;
                    builder.i = signUpResult.getProviderInfo();
                    AGConnectDefaultUser user = builder.a();
                    userManager.updateUser(user, TokenSnapshot.State.SIGNED_IN);
                    // As in the sign-in listeners, the result wraps currentUser as read back after
                    // updateUser.
                    SignInResultImpl signInResult = new SignInResultImpl(userManager.currentUser);
                    completionSource.setResult(signInResult);
                } else {
                    AGCAuthException error = new AGCAuthException(signUpResult);
                    completionSource.setException(error);
                }
            }

        });
        task.addOnFailureListener(TaskExecutors.uiThread(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                completionSource.setException(e);
            }
        });

        return completionSource.getTask();
    }

    /**
     * Without a current user, the task fails at once with code 2 and its message. Otherwise the
     * request carries b() as the access token. DeleteUserSuccessListener clears the session only
     * after a successful reply, so a failed delete leaves the user signed in.
     */
    @Override
    public Task<Void> deleteUser() {
        final TaskCompletionSource<Void> completionSource = new TaskCompletionSource<Void>();

        if (userManager.currentUser != null) {
            requests.DeleteUserRequest request = new requests.DeleteUserRequest();
            request.setAccessToken(userManager.currentUser.b());
            final Task<responses.DeleteUserResponse> task = requestClient.sendRequest(request, 1,
                    responses.DeleteUserResponse.class);

            task.addOnSuccessListener(TaskExecutors.uiThread(),
                    new DeleteUserSuccessListener(this, completionSource));
            task.addOnFailureListener(TaskExecutors.uiThread(),
                    new DeleteUserFailureListener(this, completionSource));
        } else {
            String msg = AGCAuthException.getMsgByCode(2);
            completionSource.setException(new AGCAuthException(msg, 2));
        }

        return completionSource.getTask();
    }

    /**
     * Adds the listener to the list of the single UserStateBroadcaster.INSTANCE, which every
     * AuthImpl shares; a null listener is ignored.
     */
    @Override
    public void addTokenListener(UserStateListener listener) {
        UserStateBroadcaster broadcaster = UserStateBroadcaster.INSTANCE;
        if (listener != null) {
            broadcaster.listeners.add(listener);
        }
    }

    @Override
    public void removeTokenListener(UserStateListener listener) {
        // Works on the same shared list as addTokenListener; a null listener is ignored.
        UserStateBroadcaster broadcaster = UserStateBroadcaster.INSTANCE;
        if (listener != null) {
            broadcaster.listeners.remove(listener);
        }
    }

    /***************************password manage**************************/

    @Override
    public Task<VerifyCodeResult> requestVerifyCode(String email,
                                                          VerifyCodeSettings settings) {
        // Email variant: the request gets the email and a null phone number.
        return verifyCodeHelper.requestVerifyCode(verifyCodeHelper.buildVerifyCodeRequest(email, null, settings));
    }

    @Override
    public Task<VerifyCodeResult> requestVerifyCode(String countryCode, String phoneNumber,
                                                          VerifyCodeSettings settings) {
        // Phone variant: the country code and number are joined by AuthHelper.formatPhone, and the
        // email slot is null.
        String phone = AuthHelper.formatPhone(countryCode, phoneNumber);
        return verifyCodeHelper.requestVerifyCode(verifyCodeHelper.buildVerifyCodeRequest(null, phone, settings));
    }

    /**
     * Checks email, newPassword and verifyCode in that order and fails on the first one that is
     * null or empty. Otherwise it delegates to resetPasswordRequest with provider value 12, the
     * value createUser(EmailUser) stores for new accounts. A failed check returns an already
     * completed TaskImpl rather than a TaskCompletionSource task.
     */
    @Override
    public Task<Void> resetPassword(String email, String newPassword, String verifyCode) {
        // This TaskImpl is completed by hand below: each failure sets complete and exception under
        // its lock, then wakes threads waiting on the lock and runs its listeners.
        taskimpl.TaskImpl completionSource = new taskimpl.TaskImpl<Void>();
        if (TextUtils.isEmpty(email)) {
            AGCAuthException error = new AGCAuthException("email can not be null or empty",
                    203817223);
            synchronized (completionSource.lock) {
                // The complete check keeps the task from being finished a second time.
                if (!completionSource.complete) {
                    completionSource.complete = true;
                    completionSource.exception = error;
                    completionSource.lock.notifyAll();
                    completionSource.notifyListeners();
                }
                return completionSource;
            }
        }
        if (TextUtils.isEmpty(newPassword)) {
            AGCAuthException error = new AGCAuthException("newPassword can not be null or empty",
                    203818068);
            synchronized (completionSource.lock) {
                if (!completionSource.complete) {
                    completionSource.complete = true;
                    completionSource.exception = error;
                    completionSource.lock.notifyAll();
                    completionSource.notifyListeners();
                }
                return completionSource;
            }
        }
        // The email overload reports an empty verify code with code 6; the phone overload uses 7.
        if (TextUtils.isEmpty(verifyCode)) {
            AGCAuthException error = new AGCAuthException("verify code can not be null or empty",
                    6);
            synchronized (completionSource.lock) {
                if (!completionSource.complete) {
                    completionSource.complete = true;
                    completionSource.exception = error;
                    completionSource.lock.notifyAll();
                    completionSource.notifyListeners();
                }
                return completionSource;
            }
        }
        return resetPasswordRequest(email, newPassword, verifyCode, 12);
    }

    /**
     * Phone counterpart of the email reset. The phone string is formatted first, newPassword and
     * verifyCode are checked in that order, and resetPasswordRequest gets provider value 11, the
     * value createUser(PhoneUser) stores. Only newPassword and verifyCode are checked; the phone
     * goes into the request as formatPhone returns it.
     */
    @Override
    public Task<Void> resetPassword(String countryCode, String phoneNumber, String newPassword,
                                          String verifyCode) {
        taskimpl.TaskImpl completionSource = new taskimpl.TaskImpl<Void>();
        String phone = AuthHelper.formatPhone(countryCode, phoneNumber);
        if (TextUtils.isEmpty(newPassword)) {
            AGCAuthException error = new AGCAuthException("newPassword can not be null or empty",
                    203818068);
            synchronized (completionSource.lock) {
                if (!completionSource.complete) {
                    completionSource.complete = true;
                    completionSource.exception = error;
                    completionSource.lock.notifyAll();
                    completionSource.notifyListeners();
                }
                return completionSource;
            }
        }
        if (TextUtils.isEmpty(verifyCode)) {
            AGCAuthException error = new AGCAuthException("verify code can not be null or empty",
                    7);
            synchronized (completionSource.lock) {
                if (!completionSource.complete) {
                    completionSource.complete = true;
                    completionSource.exception = error;
                    completionSource.lock.notifyAll();
                    completionSource.notifyListeners();
                }
                return completionSource;
            }
        }
        return resetPasswordRequest(phone, newPassword, verifyCode, 11);
    }

    /**
     * Mirrors createUser(EmailUser). A null phoneUser throws, and a nonzero code from
     * verifyPhoneUser(false) fails the task before any request is sent. A successful reply stores,
     * as SIGNED_IN, a user built with the phone from getPhone() and provider value 11.
     */
    @Override
    public Task<SignInResult> createUser(PhoneUser phoneUser) {
        final TaskCompletionSource<SignInResult> completionSource = new TaskCompletionSource<SignInResult>();

        if (phoneUser == null) {
            throw new IllegalArgumentException("phoneUser null");
        }

        int errorCode = phoneUser.verifyPhoneUser(false);
        if (errorCode != 0) {
            String msg = AGCAuthException.getMsgByCode(errorCode);
            completionSource.setException(new AGCAuthException(msg, errorCode));
            return completionSource.getTask();
        }

        // Declared final so that the anonymous success listener can put it on the new user.
        final String phone = phoneUser.getPhone();
        requests.CreateUserRequest request =
                new requests.CreateUserRequest(config, null, phone, phoneUser.getPassword(),
                        phoneUser.getVerifyCode());
        final Task<responses.CreateUserResponse> task = requestClient.sendRequest(request, 1,
                responses.CreateUserResponse.class);

        task.addOnSuccessListener(TaskExecutors.uiThread(), new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                responses.CreateUserResponse signUpResult = (responses.CreateUserResponse) result;
                if (signUpResult.isSuccess()) {
                    AGConnectDefaultUser.q_2 builder =
                            new AGConnectDefaultUser.q_2();
                    builder.g = signUpResult.getUserInfo();
                    builder.f = phone;
                    builder.b = signUpResult.getAccessToken();
                    builder.c = signUpResult.getRefreshToken();
                    builder.h = 11;
                    builder.i = signUpResult.getProviderInfo();
                    AGConnectDefaultUser user = builder.a();
                    userManager.updateUser(user, TokenSnapshot.State.SIGNED_IN);
                    SignInResultImpl signInResult = new SignInResultImpl(userManager.currentUser);
                    completionSource.setResult(signInResult);
                } else {
                    AGCAuthException error = new AGCAuthException(signUpResult);
                    completionSource.setException(error);
                }
            }

        });
        task.addOnFailureListener(TaskExecutors.uiThread(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                completionSource.setException(e);
            }
        });

        return completionSource.getTask();
    }

    /**
     * Sends the reset for either kind of account and completes the task with null on success. If a
     * user is current and getPasswordSetted() returns 0, that user's l is set to 1 and saved
     * through setUser, which takes no TokenSnapshot state, unlike the updateUser calls elsewhere.
     */
    public final Task<Void> resetPasswordRequest(String account, String newPassword,
                                                      String verifyCode, int provider) {
        final TaskCompletionSource<Void> completionSource = new TaskCompletionSource<Void>();
        // The constructor takes the verify code before the new password, the reverse of this
        // method's parameter order.
        requests.ResetPasswordRequest request = new requests.ResetPasswordRequest(
                account, verifyCode, newPassword, provider);

        final Task<responses.ResetPasswordResponse> task = requestClient.sendRequest(request, 1,
                responses.ResetPasswordResponse.class);

        task.addOnSuccessListener(TaskExecutors.uiThread(), new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                // Only isSuccess() and the AGCAuthException constructor use the reply, and both
                // work on the BaseResponse type.
                responses.BaseResponse resetPwdResult = (responses.ResetPasswordResponse) result;
                if (resetPwdResult.isSuccess()) {
                    AGConnectDefaultUser currentUser = userManager.currentUser;
                    if (currentUser != null && currentUser.getPasswordSetted() == 0) {
                        // Mark the stored user as having a password now.
                        AGConnectDefaultUser user = userManager.currentUser;
                        user.l = 1;
                        userManager.setUser(user);
                    }
                    completionSource.setResult(null);
                } else {
                    AGCAuthException error = new AGCAuthException(resetPwdResult);
                    completionSource.setException(error);
                }
            }

        });
        task.addOnFailureListener(TaskExecutors.uiThread(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                completionSource.setException(e);
            }
        });

        return completionSource.getTask();
    }
}
