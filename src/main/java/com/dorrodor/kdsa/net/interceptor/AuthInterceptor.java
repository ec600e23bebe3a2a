/*
 * OkHttp interceptor that adds an Authorization header to each request, using the session key
 * stored in SharedPrefs, and then passes the rebuilt request on down the chain.
 */
package com.dorrodor.kdsa.net.interceptor;

import com.dorrodor.kdsa.util.SharedPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        SharedPrefs.getStringWithDefault("authorization", "");
        // addHeader appends, so a request that already has Authorization is sent with two such
        // headers.
        Request newRequest = request.newBuilder()
                .addHeader("Authorization", SharedPrefs.getSessionKey()).build();
        return chain.proceed(newRequest);
    }
}
