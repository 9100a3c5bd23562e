/*
 * Hosts a session switch, a row of tabs and one list fragment per tab, all built from the three
 * abstract hooks a subclass supplies. onCreate creates a tab for each title and pairs it with a
 * fragment, taken from the fragment manager or from createFragment. It then colors the session
 * labels and opens tab 0. A tap on a session label runs changeSession, which stores the new value
 * before telling each registered listener. selectTab swaps the visible fragment inside one
 * transaction.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.kotlin.widget.SessionChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame of the invitation lists: a session switch (本届 / 往届), a row of tabs and the tab's
 * list. The lists read the session with getSession and hear of a switch through
 * setOnSessionChangeListener.
 */
public abstract class InviteManageActivity extends EFBaseActivity {

    /**
     * Starting value of mSession. SESSION_PAST is public so that InvitePresenterImpl, in another
     * package, can compare the host's session with it.
     */
    static final String SESSION_CURRENT = "\u672c\u5c4a";
    public static final String SESSION_PAST = "\u5f80\u5c4a";

    /**
     * setOnSessionChangeListener keeps duplicates out of this list, and each entry is told of
     * every real session change in the order it registered.
     */
    private final List<SessionChangeListener> mSessionListeners = new ArrayList<>();
    /**
     * mFragments and mTabs are filled in the same loop in onCreate, so index i of each belongs to
     * the same tab, and selectTab relies on that.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<TextView> mTabs = new ArrayList<>();
    private String mSession = SESSION_CURRENT;
    private TextView mTvCurrent;
    private TextView mTvPast;

    abstract int titleRes();

    /**
     * The tabs' titles and their lists, in order.
     */
    abstract int[] tabTitles();

    /**
     * Called only when the fragment manager holds no fragment tagged invite_tab_ plus index, for
     * each index from 0 to tabTitles().length - 1.
     */
    abstract Fragment createFragment(int index);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_invite);
        initToolbar(R.drawable.back, getString(titleRes()), true).setNavigationOnClickListener(v -> finish());
        mTvCurrent = findViewById(R.id.tv_invite_session_current);
        mTvPast = findViewById(R.id.tv_invite_session_past);
        mTvCurrent.setOnClickListener(v -> changeSession(SESSION_CURRENT));
        mTvPast.setOnClickListener(v -> changeSession(SESSION_PAST));
        LinearLayout tabBar = findViewById(R.id.ll_invite_tabs);
        int[] titles = tabTitles();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            // attachToRoot is false, so the inflated tab is returned and then added to the bar
            // explicitly. The root of item_invite_tab must be a TextView, or the cast throws.
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_invite_tab, tabBar, false);
            tab.setText(titles[i]);
            tab.setOnClickListener(v -> selectTab(index));
            tabBar.addView(tab);
            mTabs.add(tab);
            // After a recreation the fragment manager has already restored the opened tabs under
            // these tags. Reusing them keeps a second copy from being created and added. For
            // example, tab 1 opened before a rotation is found again as invite_tab_1.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("invite_tab_" + i);
            mFragments.add(restored != null ? restored : createFragment(i));
        }
        // Must follow the findViewById calls above, since it colors both session labels.
        showSession();
        // With an empty tabTitles array, selectTab's loop does nothing and an empty transaction is
        // committed.
        selectTab(0);
    }

    public String getSession() {
        return mSession;
    }

    public void setOnSessionChangeListener(SessionChangeListener listener) {
        if (!mSessionListeners.contains(listener)) {
            mSessionListeners.add(listener);
        }
    }

    private void changeSession(String session) {
        // Tapping the label of the session already shown returns here, so listeners hear only of
        // real changes.
        if (session.equals(mSession)) {
            return;
        }
        // Set before the listeners run, so getSession already returns the new value inside
        // onAction.
        mSession = session;
        showSession();
        for (SessionChangeListener listener : mSessionListeners) {
            listener.onAction(session);
        }
    }

    private void showSession() {
        int selected = getResources().getColor(R.color.colorPrimary);
        int normal = getResources().getColor(R.color.color6E7580);
        mTvCurrent.setTextColor(SESSION_CURRENT.equals(mSession) ? selected : normal);
        mTvPast.setTextColor(SESSION_PAST.equals(mSession) ? selected : normal);
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                // A fragment is added to fl_invite_content only the first time its tab is opened,
                // tagged so that onCreate can find it after a recreation. Later openings only show
                // it.
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.fl_invite_content, fragment, "invite_tab_" + i);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            mTabs.get(i).setSelected(i == index);
            mTabs.get(i).setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.color6E7580));
        }
        // Lets the commit go through even after the state was saved, so a late tap does not throw.
        // Such a change may then not survive a restore.
        transaction.commitAllowingStateLoss();
    }
}
