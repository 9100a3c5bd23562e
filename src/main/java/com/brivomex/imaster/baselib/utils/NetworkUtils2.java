package com.brivomex.imaster.baselib.utils;

import android.content.Context;

/** The same network check as {@link NetworkUtils}, under the names some screens use. */
public class NetworkUtils2 {

    public static boolean isAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
