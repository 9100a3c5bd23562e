package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.NotifyInviteFragment;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.NotifyScheduleFragment;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.NotifySponsorFragment;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.NotifyTodoFragment;

/**
 * 通知列表: every notification of one category (extra "noticeType"), titled with the category's
 * name (extra "title").
 */
public class NotifyListActivity extends EFBaseActivity {

    /**
     * Category keys passed as noticeType. TYPE_INVITE is also used by the detail screens when they
     * request data.
     */
    public static final String TYPE_INVITE = "INVITE";
    public static final String TYPE_SCHEDULE = "SCHEDULE";
    public static final String TYPE_SPONSOR = "SPONSOR";
    public static final String TYPE_TODO = "TODO";

    private static final String EXTRA_TYPE = "noticeType";
    private static final String EXTRA_TITLE = "title";

    /**
     * False until the first onStart, so the first start does not replace the fragment that
     * onCreate has just added.
     */
    private boolean mShown;

    public static void start(Context context, String noticeType, String title) {
        Intent intent = new Intent(context, NotifyListActivity.class);
        intent.putExtra(EXTRA_TYPE, noticeType);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_container);
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing or empty title falls back to the generic page title.
        initToolbar(R.drawable.back, TextUtils.isEmpty(title) ? getString(R.string.notify_page_title) : title, true)
                .setNavigationOnClickListener(view -> finish());
        // Skipped on recreation, because the fragment manager restores the fragment it held and
        // adding another would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_notify_container, createFragment(type))
                    .commit();
        }
    }

    /**
     * Back from a notification, which may have been read or deleted meanwhile: the schedule and
     * organiser lists load again (the invitations list listens for that itself).
     */
    @Override
    protected void onStart() {
        super.onStart();
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        // A null type also passes this test, so it is replaced with the sponsor fragment, the same
        // fallback createFragment uses.
        if (mShown && !TYPE_INVITE.equals(type) && !TYPE_TODO.equals(type)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_notify_container, createFragment(type))
                    .commit();
        }
        mShown = true;
    }

    private static Fragment createFragment(String type) {
        if (TYPE_TODO.equals(type)) {
            return new NotifyTodoFragment();
        } else if (TYPE_SCHEDULE.equals(type)) {
            return NotifyScheduleFragment.getInstance(type);
        } else if (TYPE_INVITE.equals(type)) {
            return NotifyInviteFragment.getInstance(type);
        }
        return NotifySponsorFragment.getInstance(type);
    }
}
