package com.brivomex.imaster.baselib.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Tells whether a fragment can still touch its views: it must be attached to an activity that is
 * not finishing. Late callbacks check this before updating the screen.
 */
public class FragmentUtils {

    public static boolean isInvalid(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isDetached()) {
            return true;
        }
        FragmentActivity activity = fragment.getActivity();
        return activity == null || activity.isFinishing();
    }

    public static boolean isFragmentInvalid(Fragment fragment) {
        return isInvalid(fragment);
    }

    public static boolean isUnavailable(Fragment fragment) {
        return isInvalid(fragment);
    }
}
