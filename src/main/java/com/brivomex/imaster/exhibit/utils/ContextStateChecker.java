package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Tells a click handler to stop when its context can no longer show anything: the context is null,
 * or the activity behind it is finishing or destroyed. Every name answers true to mean "stop".
 */
public class ContextStateChecker {

    public static boolean isInvalid(Context context) {
        if (context == null) {
            return true;
        }
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    public static boolean isRestricted(Context context) {
        return isInvalid(context);
    }

    public static boolean isBlocked(Context context) {
        return isInvalid(context);
    }

    public static boolean shouldIntercept(Context context) {
        return isInvalid(context);
    }

    public static boolean checkAccess(Context context) {
        return isInvalid(context);
    }

    public static boolean checkExhibitorAccess(Context context) {
        return isInvalid(context);
    }
}
