/*
 * Sends messages to Android's log under the fixed tag "imaster": log, d and debug write at debug
 * level, i at info, and error and logError at error level; String.valueOf turns a null message
 * into the text "null".
 */
package com.brivomex.imaster.baselib.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "imaster";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        error(msg);
    }
}
