/*
 * Broadcast receiver that, on each connectivity-change broadcast, sorts the current link into
 * WiFi, mobile or none. It keeps the result in a static field and logs its numeric code.
 */
package com.dorrodor.kdsa.net.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.orhanobut.logger.Logger;
import com.dorrodor.kdsa.util.NetworkUtil;

/**
 * 网络变化广播接收器
 */

public class NetworkStatusReceiver extends BroadcastReceiver {

    /**
     * Static, so the last seen state is shared by all instances; it stays NONE until the first
     * matching broadcast arrives.
     */
    private static NetworkType currentNetworkType = NetworkType.NONE;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // WiFi is checked first, so when both are reported connected, the state becomes WIFI.
            if (NetworkUtil.isWifiConnected(context)) { // WiFi网络
                currentNetworkType = NetworkType.WIFI;
            } else if (NetworkUtil.isMobileConnected(context)) { // 移动网络
                currentNetworkType = NetworkType.MOBILE;
            } else { // 无网络
                currentNetworkType = NetworkType.NONE;
            }
            Logger.d("The network has changed, code = " + currentNetworkType.value);
        }
    }

    public enum NetworkType {
        NONE(1),
        MOBILE(2),
        WIFI(4);

        /**
         * This number is what the change log line prints as the code.
         */
        public int value;

        NetworkType(int value) {
            this.value = value;
        }
    }
}
