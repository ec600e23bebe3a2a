/*
 * Static helpers that read resources through the application context and post delayed work to the
 * main thread's Handler, so callers need no Context of their own.
 */
package com.dorrodor.kdsa.util;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import com.dorrodor.kdsa.base.App;

/**
 * 资源与主线程工具, 使用 App 的 context 和主线程 Handler
 */
public class ResUtils {

    public static Resources getResources() {
        return App.getContext().getResources();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(App.getContext(), colorRes);
    }

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    /**
     * 在主线程延迟执行
     */
    public static void runDelayed(Runnable runnable, long delayMillis) {
        // Runs on the main thread even when called from a background thread; the delay is in
        // milliseconds.
        App.getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        runDelayed(runnable, delayMillis);
    }
}
