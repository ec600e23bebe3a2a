/*
 * Builds a Retrofit instance for a base URL with auth and logging interceptors, a number-tolerant
 * Gson converter and RxJava 2 call adaptation. Every call creates a fresh OkHttpClient and Gson,
 * so instances returned for different base URLs share nothing.
 */
package com.dorrodor.kdsa.net;

import com.dorrodor.kdsa.net.gson.DoubleAdapter;
import com.dorrodor.kdsa.net.gson.IntegerAdapter;
import com.dorrodor.kdsa.net.gson.LongAdapter;
import com.dorrodor.kdsa.net.interceptor.AuthInterceptor;
import com.dorrodor.kdsa.net.logging.LogInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static Retrofit getRetrofit(String baseUrl) {
        // 请求头加Authorization, 日志并保存续期的sessionKey; RetrofitUrlManager 按 Domain-Name 切换域名
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(new LogInterceptor());
        // OkHttp runs application interceptors in the order added, so LogInterceptor sees each
        // request after AuthInterceptor has changed it; RetrofitUrlManager then builds the client
        // from that same builder.
        OkHttpClient client = RetrofitUrlManager.getInstance().with(builder).build();

        // 数字字段为 "" 或 "null" 时按 0 解析
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(int.class, new IntegerAdapter())
                .registerTypeAdapter(Integer.class, new IntegerAdapter())
                .registerTypeAdapter(long.class, new LongAdapter())
                .registerTypeAdapter(Long.class, new LongAdapter())
                .registerTypeAdapter(double.class, new DoubleAdapter())
                .registerTypeAdapter(Double.class, new DoubleAdapter())
                .create();

        // Gson matches adapters by exact type, which is why both primitive and boxed forms are
        // registered above; the RxJava adapter, created without a scheduler, runs calls on
        // whichever thread subscribes.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
