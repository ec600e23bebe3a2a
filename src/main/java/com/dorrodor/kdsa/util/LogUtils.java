/*
 * Lazily created singleton that forwards messages to android.util.Log; d and debug both log at
 * debug level, while log writes at info level.
 */
package com.dorrodor.kdsa.util;

import android.util.Log;

/**
 * 日志工具, 输出到 android.util.Log
 */
public class LogUtils {

    private static LogUtils instance;

    private LogUtils() {
    }

    public static synchronized LogUtils getInstance() {
        if (instance == null) {
            instance = new LogUtils();
        }
        return instance;
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
