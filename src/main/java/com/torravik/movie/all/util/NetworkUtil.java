/*
 * Answers connectivity questions from the active network reported by ConnectivityManager. Each
 * method reads that network afresh and gives false when the service or the active network is
 * missing.
 */
package com.torravik.movie.all.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network工具类
 */
public final class NetworkUtil {

    /**
     * 检测网络
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // The active network must both report isConnected and be in the CONNECTED state; a
            // connecting or disconnected network gives false.
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断wifi是否连接上
     */
    public static boolean isWifiConnected(Context aContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo lNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (lNetworkInfo == null) {
            return false;
        }
        // Only the type of the active network is compared here, not whether it is connected.
        int netType = lNetworkInfo.getType();
        return netType == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断移动网络是否已连接
     */
    public static boolean isMobileConnected(Context aContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo lNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (lNetworkInfo == null) {
            return false;
        }
        int netType = lNetworkInfo.getType();
        // Works like isWifiConnected but for the mobile type; while another network such as Wi-Fi
        // is the active one, this gives false even if mobile data is up.
        return netType == ConnectivityManager.TYPE_MOBILE;
    }
}
