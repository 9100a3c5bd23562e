package com.brivomex.imaster.exhibit.main.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.main.FilterActionListener;
import com.brivomex.imaster.exhibit.message.util.UnreadCountHolder;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 首页：底部标签切换各页面。It is also the launcher: a user who is not logged in is sent to
 * LoginActivity. The list pages get the filter screen's result (request 17) through
 * FilterActionListener, under the filter tag of their tab.
 */
public class MainActivity extends EFBaseActivity {

    public static final int REQUEST_FILTER = 17;

    private static final String KEY_CURRENT_TAB = "currentTab";
    private static final String TAB_FRAGMENT_TAG = "main_tab_";

    private LinearLayout mTabBar;
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mFilterTags = new ArrayList<>();
    private final List<View> mTabViews = new ArrayList<>();
    private final HashSet<FilterActionListener> mFilterListeners = new HashSet<>();
    private View mMessageTab;
    private int mCurrentTab = -1;
    private boolean mReceiverRegistered;

    /**
     * A language switch rebuilds the screen in the new language; a new unread count shows on the
     * messages tab.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.app.language.change", intent.getAction())) {
                recreate();
            } else if (TextUtils.equals("com.message.list.update", intent.getAction())) {
                updateUnreadCount();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SharePreferHelper.getLoginState() || UserHelper.getInstance().getUserInfo() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main_tab);
        hiddenToolBar();
        mTabBar = findViewById(R.id.ll_main_tab_bar);
        initTabs();
        BroadcastHelper.getInstance().register(this, mReceiver, "com.app.language.change", "com.message.list.update");
        mReceiverRegistered = true;
        if (!mFragments.isEmpty()) {
            int tab = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_CURRENT_TAB, 0);
            selectTab(Math.min(tab, mFragments.size() - 1));
        }
        updateUnreadCount();
    }

    /**
     * The tabs, in order. A page joins with one line when it is in the build:
     * addTab(R.string.main_tab_home, new IndexFragment(), null), addTab(R.string.main_tab_exhibitor,
     * new ExhibitorFragment(), "TAG_INDEX_EXHIBITOR"), (main_tab_exhibit, ExhibitFragment,
     * "TAG_INDEX_PRODUCT"), (main_tab_visitor, VistorFragment, "TAG_INDEX_VISTOR"),
     * (main_tab_circle, ExhibitorsFragment), (main_tab_message, MessageNotifyFragment),
     * (main_tab_mine, MineFragment).
     */
    private void initTabs() {
    }

    /**
     * filterTag: the tag the filter result is handed on under while this tab is shown (null for a
     * page without a filter). A fragment restored with the activity is used in place of the new
     * one.
     */
    private void addTab(int titleRes, Fragment fragment, String filterTag) {
        final int index = mFragments.size();
        Fragment restored = getSupportFragmentManager().findFragmentByTag(TAB_FRAGMENT_TAG + index);
        Fragment tabFragment = restored != null ? restored : fragment;
        mFragments.add(tabFragment);
        mFilterTags.add(filterTag);
        if (tabFragment instanceof FilterActionListener) {
            mFilterListeners.add((FilterActionListener) tabFragment);
        }
        View tab = getLayoutInflater().inflate(R.layout.item_main_tab, mTabBar, false);
        ((TextView) tab.findViewById(R.id.tv_main_tab_title)).setText(titleRes);
        tab.setOnClickListener(v -> selectTab(index));
        mTabBar.addView(tab);
        mTabViews.add(tab);
        if (titleRes == R.string.main_tab_message) {
            mMessageTab = tab;
        }
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.fl_main_content, fragment, TAB_FRAGMENT_TAG + i);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        mCurrentTab = index;
        for (int i = 0; i < mTabViews.size(); i++) {
            TextView title = mTabViews.get(i).findViewById(R.id.tv_main_tab_title);
            title.setTextColor(i == index ? ThemeUtils.getThemeColor() : Color.parseColor("#999999"));
        }
    }

    private void updateUnreadCount() {
        if (mMessageTab == null) {
            return;
        }
        int count = UnreadCountHolder.getUnreadCount();
        TextView badge = mMessageTab.findViewById(R.id.tv_main_tab_badge);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void removeFilterActionListener(FilterActionListener listener) {
        mFilterListeners.remove(listener);
    }

    public void unregisterFilterListener(FilterActionListener listener) {
        mFilterListeners.remove(listener);
    }

    /**
     * The filter screen's result goes to every list page, text first, then the list, under the
     * shown tab's filter tag; each page acts only on its own tag. The visitors' list comes as
     * "filterData", the others' as "dataFilter".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FILTER || resultCode != RESULT_OK || data == null || mCurrentTab < 0) {
            return;
        }
        String tag = mFilterTags.get(mCurrentTab);
        if (tag == null) {
            return;
        }
        String text = data.getStringExtra("data");
        ArrayList<FilterExhibitorData> filterList = data.getParcelableArrayListExtra(
                "TAG_INDEX_VISTOR".equals(tag) ? "filterData" : "dataFilter");
        if (filterList == null) {
            filterList = new ArrayList<>();
        }
        for (FilterActionListener listener : new ArrayList<>(mFilterListeners)) {
            listener.onAction(tag, R.id.iv_main_tool_filter, text == null ? "" : text);
            listener.onAction(tag, R.id.iv_main_tool_filter, filterList);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TAB, Math.max(mCurrentTab, 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiverRegistered) {
            BroadcastHelper.getInstance().unregister(mReceiver);
        }
    }
}
