/*
 * Sets up process-wide state when the application starts. It stores itself, its application
 * context and a main-thread handler in static fields that the static getters hand out. It then
 * configures the QMUI helper, Retrofit URL routing and AutoSize. The getters return null until
 * onCreate has run, and they stay null in LeakCanary's analyzer process, which returns before any
 * of this setup.
 */
package com.dorrodor.kdsa.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrodor.kdsa.widget.qmui.QmuiHelper;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class App extends Application {

    //运行使用的实例
    private static App instance;
    //运行状态使用的实例
    private static Context context;
    //管理主线程
    private static Looper mainLooper;
    //管理主线程
    private static Handler mainHandler;
    //管理主线程
    private static Thread mainThread;
    //管理主线程id
    private static long mainThreadId;

    public static synchronized App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    @Override

    public void onCreate() {

        super.onCreate();

        if (com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }

        com.squareup.leakcanary.LeakCanary.install(this);

        instance = this;
        //获得了上下文
        context = getApplicationContext();
        mainThread = Thread.currentThread();
        mainLooper = getMainLooper();
        // The no-argument Handler binds to the looper of the current thread; onCreate runs on the
        // main thread, so posts through it run there.
        mainHandler = new Handler();
        mainThreadId = android.os.Process.myTid();

        QmuiHelper.init(this);

        // Maps the domain name "newversion" to the new-version base URL in RetrofitUrlManager, so
        // requests tagged with that domain go to it.
        RetrofitUrlManager.getInstance().putDomain("newversion", ServerConfig.getNewVersionBaseUrl());

        AutoSizeConfig.getInstance().setCustomFragment(true);

    }
}
