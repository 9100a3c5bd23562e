/*
 * Sends and receives in-process broadcasts through LocalBroadcastManager behind one lazily created
 * instance. Registration builds a single IntentFilter from several actions. Sending creates one
 * Intent per action and can attach a threadTag extra. Unregistering uses the manager stored by the
 * last register or send, so one of those must run first.
 */
package com.brivomex.imaster.exhibit.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

/**
 * 本地广播工具类
 *
 */
public class BroadcastHelper {

    private static BroadcastHelper instance;
    private LocalBroadcastManager localManager;

    /**
     * Synchronized so that two threads making the first call at the same time create only one
     * instance.
     */
    public static synchronized BroadcastHelper getInstance(){
        if (null == instance)
            instance = new BroadcastHelper();
        return instance;
    }

    /**
     * 注册广播
     * @param context
     * @param broadcastReceiver
     * @param actions
     */
    public void register(Context context, BroadcastReceiver broadcastReceiver, String... actions){
        // With null or empty actions nothing is registered and localManager keeps its earlier
        // value.
        if (actions == null || actions.length == 0)   return;
        // The application context is used so the process-wide manager never holds on to a caller's
        // Activity.
        localManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        localManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 取消注册
     * @param broadcastReceiver
     */
    public void unregister(BroadcastReceiver broadcastReceiver){
        localManager.unregisterReceiver(broadcastReceiver);
    }

    /**
     * 发送本地广播
     * @param context
     * @param actions
     */
    public void sendBroadcast(Context context, String... actions){
        sendBroadcastWithTag(null, context, actions);
    }

    /**
     * 发送带数据的本地广播
     * @param context
     * @param tag
     * @param actions
     */
    public void sendBroadcastWithTag(String tag, Context context, String... actions){
        if (actions == null || actions.length == 0)   return;
        localManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        for (String action : actions) {
            // Example: tag "t" with actions "a", "" and "b" sends two intents, each carrying
            // threadTag "t". A null or empty tag adds no extra.
            if (TextUtils.isEmpty(action))  continue;
            Intent intent = new Intent(action);
            if (!TextUtils.isEmpty(tag))
                intent.putExtra("threadTag", tag);
            localManager.sendBroadcast(intent);
        }
    }
}
