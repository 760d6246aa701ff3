/*
 * Stand-in for AGConnect Auth's server client and the accounts it keeps (not served here). The
 * accounts live in this process; codes are checked by the operator's code service
 * (network.CodeService). A second account for the same phone or email is refused with "The user
 * has been registered".
 */
package network;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import core.AppInstance;
import requests.AnonymousSignInRequest;
import requests.CreateUserRequest;
import requests.DeleteUserRequest;
import requests.ResetPasswordRequest;
import requests.SignInRequest;
import requests.SignOutRequest;
import responses.BaseResponse;
import responses.SignInResponse;
import responses.UserInfo;

public class TokenSource {

    public static final int USER_EXISTS = 203818130;
    public static final int BAD_CODE = 203818048;
    public static final int NO_USER = 203818087;
    public static final int BAD_PASSWORD = 203818040;
    public static final int BAD_TOKEN = 203817219;

    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static final Map<String, String> SESSIONS = new HashMap<>();

    private static final class Account {
        final String uid = UUID.randomUUID().toString().replace("-", "");
        final String email;
        final String phone;
        String password;

        Account(String email, String phone, String password) {
            this.email = email;
            this.phone = phone;
            this.password = password;
        }
    }

    public final AppInstance app;

    public TokenSource(AppInstance app) {
        this.app = app;
    }

    /** Sends the request; the task gets the server's answer as responseType, or the transport failure. */
    public <R> Task<R> sendRequest(Object request, int attempts, Class<R> responseType) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        if (request instanceof CreateUserRequest) {
            CreateUserRequest create = (CreateUserRequest) request;
            String account = create.phone != null ? create.phone : create.email;
            CodeService.check(account, create.verifyCode, (ok, error) -> {
                BaseResponse answer;
                synchronized (ACCOUNTS) {
                    if (!ok) {
                        answer = failure(responseType, BAD_CODE, "verify code error: " + error);
                    } else if (ACCOUNTS.containsKey(account)) {
                        answer = failure(responseType, USER_EXISTS, "The user has been registered");
                    } else {
                        Account created = new Account(create.email, create.phone, create.password);
                        ACCOUNTS.put(account, created);
                        answer = signedIn(responseType, created);
                    }
                }
                source.setResult(responseType.cast(answer));
            });
        } else if (request instanceof SignInRequest) {
            SignInRequest signIn = (SignInRequest) request;
            Account known;
            synchronized (ACCOUNTS) {
                known = ACCOUNTS.get(signIn.account);
            }
            if (known == null) {
                source.setResult(responseType.cast(failure(responseType, NO_USER, "The user does not exist")));
            } else if (signIn.useVerifyCode == 1) {
                CodeService.check(signIn.account, signIn.verifyCode, (ok, error) -> source.setResult(responseType.cast(
                        ok ? signedIn(responseType, known) : failure(responseType, BAD_CODE, "verify code error: " + error))));
            } else {
                boolean match = known.password != null && known.password.equals(signIn.password);
                source.setResult(responseType.cast(match ? signedIn(responseType, known)
                        : failure(responseType, BAD_PASSWORD, "password error")));
            }
        } else if (request instanceof AnonymousSignInRequest) {
            source.setResult(responseType.cast(signedIn(responseType, new Account(null, null, null))));
        } else if (request instanceof SignOutRequest) {
            synchronized (ACCOUNTS) {
                SESSIONS.remove(((SignOutRequest) request).accessToken);
            }
            source.setResult(responseType.cast(respond(responseType, 0, "ok")));
        } else if (request instanceof DeleteUserRequest) {
            BaseResponse answer;
            synchronized (ACCOUNTS) {
                String uid = SESSIONS.remove(((DeleteUserRequest) request).accessToken);
                answer = uid != null && ACCOUNTS.values().removeIf(a -> a.uid.equals(uid))
                        ? respond(responseType, 0, "ok") : respond(responseType, BAD_TOKEN, "token invalid");
            }
            source.setResult(responseType.cast(answer));
        } else if (request instanceof ResetPasswordRequest) {
            ResetPasswordRequest reset = (ResetPasswordRequest) request;
            CodeService.check(reset.account, reset.verifyCode, (ok, error) -> {
                BaseResponse answer;
                synchronized (ACCOUNTS) {
                    Account known = ACCOUNTS.get(reset.account);
                    if (!ok) {
                        answer = respond(responseType, BAD_CODE, "verify code error: " + error);
                    } else if (known == null) {
                        answer = respond(responseType, NO_USER, "The user does not exist");
                    } else {
                        known.password = reset.newPassword;
                        answer = respond(responseType, 0, "ok");
                    }
                }
                source.setResult(responseType.cast(answer));
            });
        } else {
            source.setException(new IllegalArgumentException("unknown request " + request));
        }
        return source.getTask();
    }

    private static BaseResponse signedIn(Class<?> type, Account account) {
        SignInResponse answer = (SignInResponse) respond(type, 0, "ok");
        answer.userInfo = new UserInfo(account.uid, account.email, account.phone);
        answer.accessToken = UUID.randomUUID().toString();
        answer.refreshToken = UUID.randomUUID().toString();
        synchronized (ACCOUNTS) {
            SESSIONS.put(answer.accessToken, account.uid);
        }
        return answer;
    }

    private static BaseResponse failure(Class<?> type, int code, String message) {
        return respond(type, code, message);
    }

    private static BaseResponse respond(Class<?> type, int code, String message) {
        try {
            return (BaseResponse) type.getConstructor(int.class, String.class).newInstance(code, message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not an answer type: " + type, e);
        }
    }
}
