package com.brivomex.imaster.exhibit.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivomex.imaster.baselib.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the push service's client: this device's push id and the tags it is subscribed to
 * (e.g. a live room's), kept in the app's preferences and logged, since no push service is reached.
 */
public class PushTagManager {

    private static final String PREFS = "push_tags";
    private static final String KEY_PUSH_ID = "pushId";
    private static final String KEY_TAGS = "tags";

    /**
     * This installation's push id, made once.
     */
    public static String getPushId(Context context) {
        SharedPreferences prefs = prefs(context);
        String pushId = prefs.getString(KEY_PUSH_ID, null);
        if (pushId == null) {
            pushId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_PUSH_ID, pushId).apply();
        }
        return pushId;
    }

    public static void addTag(Context context, String tag) {
        Set<String> tags = getTags(context);
        tags.add(tag);
        prefs(context).edit().putStringSet(KEY_TAGS, tags).apply();
        LogUtils.log("push", "add tag " + tag);
    }

    public static void removeTag(Context context, String tag) {
        Set<String> tags = getTags(context);
        tags.remove(tag);
        prefs(context).edit().putStringSet(KEY_TAGS, tags).apply();
        LogUtils.log("push", "remove tag " + tag);
    }

    public static void deleteTag(Context context, String tag) {
        removeTag(context, tag);
    }

    private static Set<String> getTags(Context context) {
        return new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<>()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
