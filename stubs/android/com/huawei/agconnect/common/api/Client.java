/* Stand-in for AGConnect core's HTTP client factory (not served here): the app's client plus the given interceptors. */
package com.huawei.agconnect.common.api;

import android.content.Context;

import java.util.List;

import app.api.ApiClient;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class Client {

    private Client() {
    }

    public static OkHttpClient build(Context context, List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = ApiClient.httpClient().newBuilder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }
}
