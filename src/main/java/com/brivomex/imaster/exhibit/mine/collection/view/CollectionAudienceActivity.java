/*
 * Hosts two fragments in the fl_change container under a two-label tab bar and shows one at a
 * time. onCreate binds views and sets up the toolbar. initTabs then clears any fragment already
 * attached to the container, builds the fragment list and shows the first entry. Tab clicks pass
 * their position to switchFragment, which hides the visible fragment, adds or shows the chosen one
 * and keeps currentFragment pointed at whatever is visible.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;

import java.util.ArrayList;
import java.util.List;

public class CollectionAudienceActivity extends EFBaseActivity {

    @BindView(R.id.tab_collection)
    EFTab mTab;
    @BindView(R.id.fl_change)
    FrameLayout flChange;

    @BindString(R.string.search_type_visitor)
    String mStrVisitor;
    @BindString(R.string.text_active_title)
    String mStrActive;
    @BindString(R.string.work_invite_unable)
    String mTipDateUnable;
    @BindString(R.string.mine_item_collection)
    String mTitle;

    private Fragment currentFragment;
    private ArrayList<Fragment> fragments;
    private int selectedTab = 1;
    private List<AudienceListData> audiences = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Binding must come after setContentView, since it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        setupToolbar();
        initTabs();
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back, mTitle, true)
                .setNavigationOnClickListener(this::onBackClicked);
        setSubTitleEnable(true);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void initTabs() {
        // Fragments the manager already holds in the container, such as ones restored with the
        // activity, are removed so they don't sit under the two new instances created below.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.fl_change) {
                restored.remove(f);
            }
        }
        restored.commit();
        fragments = new ArrayList<>();
        CollectionAudienceFragment collectionAudienceFragment = new CollectionAudienceFragment();
        CollectionMeetingFragment collectionMeetingFragment = new CollectionMeetingFragment();
        fragments.add(collectionAudienceFragment);
        fragments.add(collectionMeetingFragment);
        mTab.setupTabs(0, getResources().getColor(R.color.colorPrimary), mStrVisitor, mStrActive);
        mTab.setOnItemClickListener(this::onTabSelected);
        // currentFragment is still null here, so nothing is hidden and the first fragment is
        // added.
        switchFragment(currentFragment, getFragment(0));
    }

    private void onTabSelected(View view, int position) {
        switchFragment(currentFragment, getFragment(position));
    }

    /**
     * Position indexes the list in insertion order: 0 for the audience fragment, 1 for the meeting
     * fragment.
     */
    private Fragment getFragment(int position) {
        return fragments.get(position);
    }

    // Hides the current fragment and shows the target one, adding it on first use
    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Picking the tab already shown leaves the transaction uncommitted and changes nothing.
        if (fromFragment != toFragment) {
            currentFragment = toFragment;
            // A fragment not yet added goes into the container once; after that it is only shown
            // and hidden, so the same instance is reused between switches.
            if (!toFragment.isAdded()) {
                if (fromFragment != null) {
                    ft.hide(fromFragment);
                }
                ft.add(R.id.fl_change, toFragment).commit();
            } else {
                if (fromFragment != null) {
                    ft.hide(fromFragment);
                }
                ft.show(toFragment).commit();
            }
        }
    }
}
