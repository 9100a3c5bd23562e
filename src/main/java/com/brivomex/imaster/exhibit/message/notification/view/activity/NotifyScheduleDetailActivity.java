/*
 * Reuses the whole invitation detail screen and changes only how the notification is looked up: by
 * the schedule item's business id rather than by notification id.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.Context;
import android.content.Intent;

import com.brivomex.imaster.exhibit.model.request.NoticeDetailRequest;

/**
 * 日程通知详情: the notification about one schedule item (extra "businessId"), shown and deleted
 * like any other notification.
 */
public class NotifyScheduleDetailActivity extends NotifyInviteDetailActivity {

    private static final String EXTRA_BUSINESS_ID = "businessId";

    public static void start(Context context, String businessId) {
        Intent intent = new Intent(context, NotifyScheduleDetailActivity.class);
        intent.putExtra(EXTRA_BUSINESS_ID, businessId);
        // Always marked unread, so every successful load broadcasts the list update. The key must
        // match the parent's private "unread" extra.
        intent.putExtra("unread", true);
        context.startActivity(intent);
    }

    @Override
    protected NoticeDetailRequest createDetailRequest() {
        return NoticeDetailRequest.byBusinessId(getIntent().getStringExtra(EXTRA_BUSINESS_ID));
    }
}
