/*
 * OkHttp interceptor that, after each call, logs the whole response body at error level. It also
 * stores any renewed session key that the server sends back in the Auth-Renewal header, and it
 * returns the response unchanged.
 */
package com.dorrodor.kdsa.net.logging;

import android.text.TextUtils;
import android.util.Log;

import com.dorrodor.kdsa.util.SharedPrefs;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {

    private static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Long.MAX_VALUE asks the source to buffer the entire body, so all of it is held in memory
        // before logging.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = DEFAULT_CHARSET;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // A Content-Type such as text/html; charset=GBK selects GBK; without a named charset,
            // UTF-8 is used.
            charset = contentType.charset(DEFAULT_CHARSET);
        }
        // Reads from a clone, so the original buffer keeps its bytes and the caller can still read
        // the body.
        String body = buffer.clone().readString(charset);
        Log.e("body---------->", body);
        //重新保存一下 sessionKey
        String newSessionKey = response.headers().get("Auth-Renewal");
        // Only a non-empty value replaces the stored key, which AuthInterceptor then sends on
        // later requests.
        if (!TextUtils.isEmpty(newSessionKey)) {
            SharedPrefs.saveSessionKey(newSessionKey);
        }
        return response;
    }

}
