/*
 * Hosts three fragments in one container and switches between them with a tab bar: exhibitor,
 * exhibit and meeting collections. It also passes the results of the shared filter screen back to
 * them. onCreate binds views, sets up the toolbar and builds the fragments, showing the first. A
 * fragment calls openFilter to launch the filter screen for the current tab. When that screen
 * returns, onActivityResult sends the filter text and list to every listener registered through
 * addFilterListener, tagged by tab so each fragment can pick out its own. currentTabIndex is
 * updated on each tab change and decides both the page id sent out and the tag used on the way
 * back.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils2;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.main.FilterActionListener;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Desc: 我的收藏-展商
 *
 */
public class CollectionExhibitorActivity extends EFBaseActivity {

    @BindView(R.id.fl_change)
    FrameLayout              flChange;
    @BindView(R.id.tab_collection)
    EFTab                    mTab;
    @BindString(R.string.mine_item_collection)
    String                   mTitle;
    @BindString(R.string.search_type_exhibitors)
    String                   mStrExhibitor;
    @BindString(R.string.search_type_exhibits)
    String                   mStrExhibit;
    @BindString(R.string.text_active_title)
    String                   mStrActive;
    /**
     * Fragments that want filter results. Being a set, it holds a fragment only once even if it
     * registers again when its view is recreated.
     */
    private HashSet<FilterActionListener> filterListeners = new HashSet<>();
    /**
     * Index order matches the label order passed to setupTabs: 0 exhibitor, 1 exhibit, 2 meeting.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Starts at 0 to match the fragment shown first; openFilter and onActivityResult both read it.
     */
    private int currentTabIndex;
    private Fragment currentFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        setupToolbar();
        initFragments();
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back, mTitle, true).setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void initFragments() {
        // Removes any fragments the manager put back into fl_change after the activity was
        // recreated, so the fresh instances below are not stacked on top of old ones.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.fl_change) {
                restored.remove(f);
            }
        }
        restored.commit();
        fragments = new ArrayList<>();
        final Fragment exhibitorFragment = new CollectionExhibitorFragment();
        final Fragment exhibitFragment = new CollectionExhibitFragment();
        final Fragment collectionMeetingFragment = new CollectionMeetingFragment();
        fragments.add(exhibitorFragment);
        fragments.add(exhibitFragment);
        fragments.add(collectionMeetingFragment);
        // Tab 0 starts selected, drawn in the theme color, with labels in the same order as the
        // fragment list.
        mTab.setupTabs(0, ThemeUtils.getThemeColor(),  mStrExhibitor, mStrExhibit, mStrActive);

        mTab.setOnItemClickListener(this::onTabSelected);
        // currentFragment is still null here, so this only adds the first fragment.
        switchFragment(currentFragment, getFragment(0));

    }

    private void onTabSelected(View view, int position) {
        // The switch happens before the index update. resetFilter then clears the filter of the
        // fragment just shown, so that tab's next load is unfiltered. The meeting fragment gets no
        // reset here.
        switchFragment(currentFragment, getFragment(position));
        currentTabIndex = position;
        if(currentFragment instanceof CollectionExhibitorFragment){
            ((CollectionExhibitorFragment)currentFragment).resetFilter();
        }else if(currentFragment instanceof CollectionExhibitFragment){
            ((CollectionExhibitFragment)currentFragment).resetFilter();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to 2.
     */
    private Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * Hides the old fragment instead of removing it, so each fragment keeps its views and loaded
     * list across tab changes. A fragment is added on first use and only shown after that.
     * Selecting the tab already shown commits nothing. The parameter shadows the field, and the
     * field is updated before the transaction.
     */
    private void switchFragment(Fragment currentFragment, Fragment toFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != toFragment) {
            this.currentFragment = toFragment;
            if (!toFragment.isAdded()) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.add(R.id.fl_change, toFragment).commit();
            } else {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.show(toFragment).commit();
            }
        }
    }

    /**
     * 打开filter页面
     */
    public void openFilter(){
        // Returns without any feedback on a rapid second tap or when no network is available.
        if(ClickUtils.isFastDoubleClick()){
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            return;
        }
        Intent intent3 = new Intent(this, FilterV2Activity.class);
        // Records the click with the signed-in user's account id before the filter screen opens.
        StatisticsHelper.clickSearchBox(CollectionExhibitorActivity.this,UserHelper.getInstance().getUserInfo().getUserAccountId(),"homepage");
        //筛选数据
        switch (currentTabIndex){
            case 1:
                intent3.putExtra("pageId",11);
                break;
            case 0:
                intent3.putExtra("pageId",10);
                break;
            case 2:
                intent3.putExtra("pageId",15);
                break;
        }
        startActivityForResult(intent3, 17);
    }


    public void addFilterListener(FilterActionListener filterListener){
        // Null is ignored.
        if(filterListener != null  && !filterListeners.contains(filterListener)){
            filterListeners.add(filterListener);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Inside the success branch the text falls back to empty when the extra is missing or
        // empty, so listeners never get null text.
        String infoTExt = "";
        // A fresh list for each result, so a fragment that keeps it as its filter does not share
        // it with later results.
        List filterList = new ArrayList<>();
        if (resultCode == RESULT_OK && requestCode == 17) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("data"))) {
                infoTExt = data.getStringExtra("data");
            } else {
                infoTExt = "";
            }
            // Each registered listener gets two calls, first the text and then the list, both
            // tagged for the current tab; listeners ignore tags that are not theirs. Tabs 0 and 1
            // read the list from dataFilter, tab 2 from filterData.
            switch (currentTabIndex) {
                case 1://展品
                    if (data != null && !CollectionUtils.isEmpty(data.getParcelableArrayListExtra("dataFilter"))) {
                        filterList.addAll(data.getParcelableArrayListExtra("dataFilter"));
                    }
                    for (FilterActionListener listener : filterListeners) {
                        listener.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, infoTExt);
                        listener.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, filterList);
                    }
                    break;
                case 0://展商
                    if (data != null && !CollectionUtils.isEmpty(data.getParcelableArrayListExtra("dataFilter"))) {
                        filterList.addAll(data.getParcelableArrayListExtra("dataFilter"));
                    }
                    for (FilterActionListener listener : filterListeners) {
                        listener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, infoTExt);
                        listener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, filterList);
                    }
                    break;
                case 2:
                    filterList.addAll(data.getParcelableArrayListExtra("filterData"));
                    for (FilterActionListener listener : filterListeners) {
                        listener.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter, infoTExt);
                        listener.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter, filterList);
                    }
                    break;
            }
        }
    }
}
