package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens of one flow (login, registration, terms…) register here so that, when the flow ends,
 * {@link #clear()} can close them all at once. Each screen unregisters itself in onDestroy.
 */
public class ActivityRegistry {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static synchronized void register(Activity activity) {
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static void add(Activity activity) {
        register(activity);
    }

    public static synchronized void unregister(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static void remove(Activity activity) {
        unregister(activity);
    }

    /** Finishes every registered activity that is not already finishing, and forgets them. */
    public static synchronized void clear() {
        List<Activity> activities = new ArrayList<>(ACTIVITIES);
        ACTIVITIES.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
