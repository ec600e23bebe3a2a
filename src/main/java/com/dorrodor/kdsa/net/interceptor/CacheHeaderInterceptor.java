/*
 * OkHttp interceptor that adds a fixed set of extra headers to every request. After the call
 * returns, it rewrites the response's caching headers to a public max-age taken from the request's
 * own Cache-Control.
 */
package com.dorrodor.kdsa.net.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheHeaderInterceptor implements Interceptor {

    /**
     * Maps header names to values and is set once at construction; when it is null, no headers are
     * added.
     */
    private HashMap<String, Object> extraParams;

    public CacheHeaderInterceptor(HashMap<String, Object> extraParams) {
        super();
        this.extraParams = extraParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        if (extraParams != null) {
            for (Map.Entry<String, Object> headerParams : extraParams.entrySet()) {
                // Values become header text through toString, so a null value throws
                // NullPointerException; addHeader appends rather than replaces.
                newBuilder.addHeader(headerParams.getKey(), headerParams.getValue().toString());
            }
        }

        request = newBuilder.build();

        Response.Builder rebuilder = chain.proceed(request).newBuilder();

        // CacheControl text is empty when the request sets no cache directives, and then the
        // response passes through untouched; a request with only no-cache gets max-age=-1, since
        // maxAgeSeconds is -1 when unset.
        if (!TextUtils.isEmpty(request.cacheControl().toString())) {
            // Runs only when request.cacheControl() gives non-empty text; the max-age number comes from
            // request.cacheControl().maxAgeSeconds().
            rebuilder.removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + request.cacheControl().maxAgeSeconds());
        }

        return rebuilder.build();
    }
}
