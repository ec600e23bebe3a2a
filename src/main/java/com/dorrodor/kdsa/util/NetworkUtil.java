/*
 * Tells whether the active network is Wi-Fi or mobile data, using ConnectivityManager.
 */
package com.dorrodor.kdsa.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * 当前是否连接WiFi
     */
    public static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 当前是否连接移动网络
     */
    public static boolean isMobileConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnected(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only the active network counts: with both radios up, whichever is active is the one
        // reported, and a missing service or no active network gives false.
        return info != null && info.isConnected() && info.getType() == type;
    }
}
