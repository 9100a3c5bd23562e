/*
 * After the login check, builds a bottom tab bar in which each tab owns one fragment, shown or
 * hidden in a single container. mFragments, mFilterTags and mTabViews share one index per tab, and
 * mCurrentTab points into them. Tab pages that implement FilterActionListener gather in
 * mFilterListeners. showFilter opens the filter screen for the shown tab, and onActivityResult
 * passes the result to every gathered page. A broadcast receiver recreates the screen on a
 * language switch and refreshes the messages badge.
 */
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
import com.brivomex.imaster.exhibit.common.contract.CallCenterRequests;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibit.view.fragment.ExhibitFragment;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorFragment;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.index.view.IndexFragment;
import com.brivomex.imaster.exhibit.kotlin.widget.searchpopup.SearchTypePopup;
import com.brivomex.imaster.exhibit.main.FilterActionListener;
import com.brivomex.imaster.exhibit.message.exhibitors.view.fragment.ExhibitorsFragment;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.notification.presenter.MessageNotifyPresenter;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.MessageNotifyFragment;
import com.brivomex.imaster.exhibit.message.util.UnreadCountHolder;
import com.brivomex.imaster.exhibit.mine.mine.view.MineFragment;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.scan.view.ScanActivity;
import com.brivomex.imaster.exhibit.staff.visitor.view.fragment.VistorFragment;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.moblib.ChatClient;
import com.brivomex.imaster.moblib.ui.ChatActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 首页：底部标签切换各页面。It is also the launcher: a user who is not logged in is sent to
 * LoginActivity. The list pages get the filter screen's result (request 17) through
 * FilterActionListener, under the filter tag of their tab.
 */
public class MainActivity extends EFBaseActivity implements CallCenterRequests.CallCenterListener {

    /**
     * showFilter sends this code and onActivityResult accepts only results that carry it.
     */
    public static final int REQUEST_FILTER = 17;

    /**
     * Key under which the selected tab index is saved and restored across recreation.
     */
    private static final String KEY_CURRENT_TAB = "currentTab";
    /**
     * Each fragment is added under this prefix plus its tab index (tab 2 is "main_tab_2"). After a
     * recreation, addTab finds the fragments by these tags and reuses them instead of adding a
     * second copy.
     */
    private static final String TAB_FRAGMENT_TAG = "main_tab_";

    private LinearLayout mTabBar;
    /**
     * mFragments, mFilterTags and mTabViews grow together in addTab, so one index names the same
     * tab in all three.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * A null entry marks a tab without a filter.
     */
    private final List<String> mFilterTags = new ArrayList<>();
    private final List<View> mTabViews = new ArrayList<>();
    /**
     * Being a set, a page is held once; the order in which pages are told of a filter result is
     * not fixed.
     */
    private final HashSet<FilterActionListener> mFilterListeners = new HashSet<>();
    private View mMessageTab;
    /**
     * Stays -1 until the first selectTab; showFilter and onActivityResult do nothing while it is
     * -1.
     */
    private int mCurrentTab = -1;
    /**
     * When onCreate sends a logged-out user to login, it returns before registering, so onDestroy
     * must not unregister.
     */
    private boolean mReceiverRegistered;
    private EFCommentBox mCommentBox;

    /**
     * A language switch rebuilds the screen in the new language; a new unread count shows on the
     * messages tab.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.app.language.change", intent.getAction())) {
                // recreate runs onCreate again, and addTab then picks up the fragments restored
                // under their tags.
                recreate();
            } else if (TextUtils.equals("com.message.list.update", intent.getAction())) {
                updateUnreadCount();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips the layout, the tabs and the receiver, so mMessageTab stays null
        // and mReceiverRegistered stays false.
        if (!SharePreferHelper.getLoginState() || UserHelper.getInstance().getUserInfo() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main_tab);
        hiddenToolBar();
        mTabBar = findViewById(R.id.ll_main_tab_bar);
        initTabs();
        // Registered after initTabs, so mMessageTab already exists when a count update arrives.
        BroadcastHelper.getInstance().register(this, mReceiver, "com.app.language.change", "com.message.list.update");
        mReceiverRegistered = true;
        if (!mFragments.isEmpty()) {
            // The saved index is clamped to the tabs built now. The visitor tab depends on the
            // user, so the count can differ: a saved 6 with six tabs (0 to 5) becomes 5.
            int tab = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_CURRENT_TAB, 0);
            selectTab(Math.min(tab, mFragments.size() - 1));
        }
        // Shows the count UnreadCountHolder holds now, before loadUnreadCount is called.
        updateUnreadCount();
        MessageNotifyPresenter.loadUnreadCount(this);
        AppConfig.loadConfig();
    }

    /**
     * The tabs, in order; the visitors' list is for exhibitor staff only.
     */
    private void initTabs() {
        // The order sets each tab's index. For an audience user the visitor tab is skipped, so the
        // circle tab is index 3 instead of 4 and every later tab moves up one.
        addTab(R.string.main_tab_home, new IndexFragment(), null);
        addTab(R.string.main_tab_exhibitor, new ExhibitorFragment(), "TAG_INDEX_EXHIBITOR");
        addTab(R.string.main_tab_exhibit, new ExhibitFragment(), "TAG_INDEX_PRODUCT");
        if (!UserHelper.getInstance().isAudience()) {
            addTab(R.string.main_tab_visitor, new VistorFragment(), "TAG_INDEX_VISTOR");
        }
        addTab(R.string.main_tab_circle, ExhibitorsFragment.getInstance(null), null);
        addTab(R.string.main_tab_message, new MessageNotifyFragment(), null);
        addTab(R.string.main_tab_mine, new MineFragment(), null);
    }

    /**
     * filterTag: the tag the filter result is handed on under while this tab is shown (null for a
     * page without a filter). A fragment restored with the activity is used in place of the new
     * one.
     */
    private void addTab(int titleRes, Fragment fragment, String filterTag) {
        // The index is taken before the lists grow, so the click listener and the fragment tag
        // both use this tab's position.
        final int index = mFragments.size();
        Fragment restored = getSupportFragmentManager().findFragmentByTag(TAB_FRAGMENT_TAG + index);
        Fragment tabFragment = restored != null ? restored : fragment;
        mFragments.add(tabFragment);
        mFilterTags.add(filterTag);
        // Registers whichever fragment is kept, the restored one or the new one.
        if (tabFragment instanceof FilterActionListener) {
            mFilterListeners.add((FilterActionListener) tabFragment);
        }
        View tab = getLayoutInflater().inflate(R.layout.item_main_tab, mTabBar, false);
        ((TextView) tab.findViewById(R.id.tv_main_tab_title)).setText(titleRes);
        tab.setOnClickListener(v -> selectTab(index));
        mTabBar.addView(tab);
        mTabViews.add(tab);
        // The messages tab is found by its title resource so that updateUnreadCount can reach its
        // badge.
        if (titleRes == R.string.main_tab_message) {
            mMessageTab = tab;
        }
    }

    private void selectTab(int index) {
        // The chosen fragment is added on its first selection and shown after that, while the
        // others are only hidden. The fragments are never removed, so each keeps its state.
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
        // Allows the commit even after the state has been saved, without throwing; such a change
        // may then not survive a restore.
        transaction.commitAllowingStateLoss();
        mCurrentTab = index;
        for (int i = 0; i < mTabViews.size(); i++) {
            TextView title = mTabViews.get(i).findViewById(R.id.tv_main_tab_title);
            // The selected title takes the theme colour and the others the fixed grey.
            title.setTextColor(i == index ? ThemeUtils.getThemeColor() : Color.parseColor("#999999"));
        }
    }

    private void updateUnreadCount() {
        // Null until addTab has built the messages tab.
        if (mMessageTab == null) {
            return;
        }
        int count = UnreadCountHolder.getUnreadCount();
        TextView badge = mMessageTab.findViewById(R.id.tv_main_tab_badge);
        // A count of 120 shows "99+" and 7 shows "7"; a count of 0 hides the badge.
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The online customer service (the mine page's row): its chat opens with the account loaded.
     */
    @Override
    public void onCallCenterAccountLoadSuccess(CustomerServiceResponse data) {
        // Without a chat account nothing opens.
        if (data == null || TextUtils.isEmpty(data.getEasemobAccount())) {
            return;
        }
        // The conversation is stored with the service's name and avatar before the chat opens.
        // ChatClient gets the account in lower case, while ChatActivity gets it as received.
        EFDBHelper.updateOrInsertIMConversation(data.getHeadPortrait(), data.getName(), data.getEasemobAccount());
        ChatClient.getInstance().addUsers(new String[]{data.getEasemobAccount().toLowerCase()});
        ChatActivity.start(this, data.getEasemobAccount(), data.getName());
    }

    @Override
    public void onCallCenterAccountFailed(String error) {
        // The error text is shown as it arrives.
        showToast(error);
    }

    /**
     * The trade circle's comment box, hidden over the bottom of the screen until a comment starts.
     */
    public EFCommentBox getCommentBox() {
        // Created on first use and reused afterwards.
        if (mCommentBox == null) {
            mCommentBox = EFCommentBox.attach(this);
        }
        return mCommentBox;
    }

    public void startScan() {
        ScanActivity.start(this);
    }

    public void openScan() {
        // Does the same as startScan.
        startScan();
    }

    /**
     * A visitor searches the exhibitors; exhibitor staff first choose exhibitors or visitors.
     */
    public void startSearch() {
        // Read before the branch because the popup's chosen text is compared with it.
        final String exhibitors = getString(R.string.search_type_exhibitors);
        if (UserHelper.getInstance().isAudience()) {
            FindActorActivity.startSearch(this, FindActorActivity.SEARCH_EXHIBITOR);
            return;
        }
        // Falls back to the tab bar when the layout has no search view.
        View anchor = findViewById(R.id.rv_main_tool_search);
        SearchTypePopup popup = new SearchTypePopup(this, anchor != null ? anchor : mTabBar, 0,
                exhibitors, getString(R.string.search_type_visitors));
        // Any chosen text other than the exhibitors label opens the visitor search.
        popup.setChooseItemInterface(content -> FindActorActivity.startSearch(this,
                exhibitors.equals(content) ? FindActorActivity.SEARCH_EXHIBITOR : FindActorActivity.SEARCH_VISITOR));
        popup.show();
    }

    /**
     * The filter screen of the shown list tab; its result comes back as request 17.
     */
    public void showFilter() {
        // No tab is shown yet, or the shown tab has no filter.
        if (mCurrentTab < 0 || mFilterTags.get(mCurrentTab) == null) {
            return;
        }
        String tag = mFilterTags.get(mCurrentTab);
        // "TAG_INDEX_PRODUCT" maps to the exhibit page and "TAG_INDEX_VISTOR" to the visitor page;
        // any other tag maps to the exhibitor page.
        int pageId = "TAG_INDEX_PRODUCT".equals(tag) ? FilterV2Activity.PAGE_EXHIBIT
                : "TAG_INDEX_VISTOR".equals(tag) ? FilterV2Activity.PAGE_VISITOR : FilterV2Activity.PAGE_EXHIBITOR;
        startActivityForResult(new Intent(this, FilterV2Activity.class)
                .putExtra(FilterV2Activity.EXTRA_PAGE_ID, pageId), REQUEST_FILTER);
    }

    public void removeFilterActionListener(FilterActionListener listener) {
        // Same effect as unregisterFilterListener.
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
        // Ignores other requests, cancelled results and empty results.
        if (requestCode != REQUEST_FILTER || resultCode != RESULT_OK || data == null || mCurrentTab < 0) {
            return;
        }
        // The tag belongs to the tab shown when the result arrives, not necessarily the one that
        // opened the filter.
        String tag = mFilterTags.get(mCurrentTab);
        if (tag == null) {
            return;
        }
        String text = data.getStringExtra("data");
        // The extra key depends on the tag: "filterData" for the visitor list and "dataFilter"
        // otherwise.
        ArrayList<FilterExhibitorData> filterList = data.getParcelableArrayListExtra(
                "TAG_INDEX_VISTOR".equals(tag) ? "filterData" : "dataFilter");
        // An empty list and empty text replace missing extras, so listeners never get null.
        if (filterList == null) {
            filterList = new ArrayList<>();
        }
        // Iterates over a copy, so a listener that removes itself during onAction does not break
        // the loop.
        for (FilterActionListener listener : new ArrayList<>(mFilterListeners)) {
            listener.onAction(tag, R.id.iv_main_tool_filter, text == null ? "" : text);
            listener.onAction(tag, R.id.iv_main_tool_filter, filterList);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // -1 is saved as 0, so a restore always selects a real tab.
        outState.putInt(KEY_CURRENT_TAB, Math.max(mCurrentTab, 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unregisters what onCreate actually registered.
        if (mReceiverRegistered) {
            BroadcastHelper.getInstance().unregister(mReceiver);
        }
    }
}
