/*
 * Hosts two footprint lists, exhibitors and exhibits, in one container and switches between them
 * with a two-item tab. onCreate binds the views and resource strings, then builds a custom toolbar
 * whose back icon closes the screen. initFragments then clears leftover fragments, creates both
 * lists and shows the first. currentFragment holds the visible fragment. switchFragment hides it
 * and then adds or shows the target, so each list is added once and afterwards only toggled.
 */
package com.brivomex.imaster.exhibit.mine.footprint.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.footprint.fragment.FootPrintExhibitFragment;
import com.brivomex.imaster.exhibit.mine.footprint.fragment.FootPrintExhibitorFragment;

import java.util.ArrayList;

public class FootPrintActivity extends EFBaseActivity{
    @BindView(R.id.tab_collection)
    EFTab mTab;

    private Fragment currentFragment;
    private ArrayList<Fragment> fragments;
    private Unbinder unbinder;
    @BindString(R.string.mint_item_foot) String mTitle;
    @BindString(R.string.search_type_exhibitors) String mStrExhibitor;
    @BindString(R.string.search_type_exhibits) String mStrExhibit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_print);
        // Must run before setupToolbar and initFragments, because both read fields bound here:
        // mTitle, mTab and the two tab labels.
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        initFragments();
    }

    private void setupToolbar() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_toolbar_custom_public, null);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setText(mTitle);
        ImageView iv_back = inflate.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(view -> onBackClicked(view));
        initToolbar(0, inflate, false, false);
    }

    private void onBackClicked(View view){
        finish();
    }

    private void initFragments() {
        // Removes fragments still sitting in the container, such as ones the fragment manager
        // restores when the activity is recreated. Without this, the new pair created below would
        // be stacked over the old copies.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.fl_friend_change) {
                restored.remove(f);
            }
        }
        restored.commit();
        // List order matches tab order: index 0 is the exhibitor list and index 1 is the exhibit
        // list. onTabSelected passes the tab position straight to getFragment, so both orders must
        // change together.
        fragments = new ArrayList<>();
        FootPrintExhibitorFragment footPrintExhibitorFragment = new FootPrintExhibitorFragment();
        FootPrintExhibitFragment footPrintExhibitFragment = new FootPrintExhibitFragment();
        fragments.add(footPrintExhibitorFragment);
        fragments.add(footPrintExhibitFragment);

        mTab.setTabData(mStrExhibitor, mStrExhibit);
        mTab.setOnItemClickListener((view, position) -> onTabSelected(view, position));

        // currentFragment is still null here, so no hide is queued and the exhibitor list is added
        // as the first visible page.
        switchFragment(currentFragment, getFragment(0));
    }

    private void onTabSelected(View view, int position) {
        Fragment target = getFragment(position);
        switchFragment(currentFragment, target);
    }

    /**
     * There is no bounds check, so position must be 0 or 1; any other value makes get throw
     * IndexOutOfBoundsException.
     */
    private Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * Re-selecting the visible fragment commits nothing. Otherwise currentFragment moves to target
     * before the commit. A target not yet added is added to the container, and one already added
     * is only shown, so its loaded rows and page counter survive the switch.
     */
    private void switchFragment(Fragment from, Fragment target) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (from != target) {
            currentFragment = target;
            if (!target.isAdded()) {
                if (from != null) {
                    transaction.hide(from);
                }
                transaction.add(R.id.fl_friend_change, target).commit();
            } else {
                if (from != null) {
                    transaction.hide(from);
                }
                transaction.show(target).commit();
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set only once onCreate reaches ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
