/*
 * Wraps MessageNotifyFragment in an activity with a back toolbar, reusing the container layout of
 * NotifyListActivity.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.MessageNotifyFragment;

/**
 * 通知: the notification categories (the messages tab's page) on a screen of their own, opened
 * from the home page's notice line.
 */
public class NotifyPageActivity extends EFBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotifyPageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_container);
        initToolbar(R.drawable.back, getString(R.string.notify_page_title), true)
                .setNavigationOnClickListener(view -> finish());
        // Only first creation adds the fragment; after recreation the fragment manager restores
        // the existing one, and adding again would put a second copy on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_notify_container, new MessageNotifyFragment())
                    .commit();
        }
    }
}
