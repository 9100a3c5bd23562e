/*
 * Keeps one process-wide time of the last accepted tap and answers every tap check from it, so
 * taps on different views share the same 500 ms window. The remaining helpers are separate
 * wrappers over display metrics, package info and NetworkUtils.
 */
package com.brivomex.imaster.baselib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

/**
 * Guards against repeated taps; also holds the debug switch and a few screen helpers.
 * A tap counts as fast when it comes within {@link #CLICK_INTERVAL} ms of the last accepted one.
 */
public class ClickUtils {

    private static final long CLICK_INTERVAL = 500;

    /**
     * Starts one interval in the past, so the first tap is accepted whatever elapsedRealtime
     * reads.
     */
    private static long sLastClickTime = -CLICK_INTERVAL;
    /**
     * Off at start and changed only by toggleDebug, so it resets when the process restarts.
     */
    private static boolean sDebug;

    /**
     * A rejected tap leaves the time unchanged, so taps every 300 ms go 0 accepted, 300 rejected,
     * 600 accepted.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    /**
     * The context is ignored. This and the next three return the negation of isFastClick, which
     * also records an accepted tap.
     */
    public static boolean isClickAllowed(Context context) {
        return !isFastClick();
    }

    public static boolean isClickable(Context context) {
        return !isFastClick();
    }

    public static boolean canClick(Context context) {
        return !isFastClick();
    }

    public static boolean canProceed(Context context) {
        return !isFastClick();
    }

    public static boolean isNetworkReady(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean checkNetwork(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, cast to 28.
        return (int) (dpValue * density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package the system does not know gives an empty version name.
            return "";
        }
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void toggleDebug() {
        sDebug = !sDebug;
    }
}
