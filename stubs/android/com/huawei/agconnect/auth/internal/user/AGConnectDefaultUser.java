/*
 * Stand-in for AGConnect Auth's user (not served here): who is signed in, with the tokens the
 * server gave. Kept as JSON by the session store, so the instance links (a, b) are not stored.
 */
package com.huawei.agconnect.auth.internal.user;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.List;
import java.util.Map;

import core.AppInstance;
import credentials.EmailCredential;
import credentials.PhoneCredential;
import network.TokenSource;
import responses.SignInResponse;
import responses.UserInfo;

public class AGConnectDefaultUser implements AGConnectUser {

    public transient AppInstance a;
    public transient TokenSource b;
    public SecureTokenService n;
    /** 1 once the user has a password. */
    public int l;
    public boolean anonymous;
    public UserInfo userInfo;
    public String email;
    public String phone;
    public int providerId;
    public List<Map<String, String>> providerInfo;

    public boolean isAnonymous() {
        return anonymous;
    }

    /** The access token. */
    public String b() {
        return n == null ? null : n.a;
    }

    public int getPasswordSetted() {
        return l;
    }

    @Override
    public Task<TokenResult> getToken(boolean forceRefresh) {
        TaskCompletionSource<TokenResult> source = new TaskCompletionSource<>();
        final String token = b();
        final long period = n == null ? 0 : n.expirePeriod;
        source.setResult(new TokenResult() {
            @Override
            public String getToken() {
                return token;
            }

            @Override
            public long getExpirePeriod() {
                return period;
            }
        });
        return source.getTask();
    }

    /** The user a sign-in answer names, with the account the credential gave. */
    public static AGConnectDefaultUser a(SignInResponse response, AGConnectAuthCredential credential) {
        q_2 builder = new q_2();
        builder.g = response.getUserInfo();
        builder.b = response.getAccessToken();
        builder.c = response.getRefreshToken();
        builder.h = credential.getProvider();
        builder.i = response.getProviderInfo();
        if (credential instanceof EmailCredential) {
            builder.e = ((EmailCredential) credential).email;
        } else if (credential instanceof PhoneCredential) {
            builder.f = ((PhoneCredential) credential).phone;
        }
        return builder.a();
    }

    /** Builder: a anonymous, b access token, c refresh token, d/g user info, e email, f phone, h provider, i provider info. */
    public static class q_2 {
        public boolean a;
        public String b;
        public String c;
        public UserInfo d;
        public String e;
        public String f;
        public UserInfo g;
        public int h;
        public List<Map<String, String>> i;

        public AGConnectDefaultUser a() {
            AGConnectDefaultUser user = new AGConnectDefaultUser();
            user.anonymous = a;
            user.n = new SecureTokenService(b, c, 3600);
            user.userInfo = g != null ? g : d;
            user.email = e;
            user.phone = f;
            user.providerId = h;
            user.providerInfo = i;
            return user;
        }
    }
}
