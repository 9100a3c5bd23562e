/*
 * Hosts two fragments, packages and value-added, in one frame under a tab bar, showing one and
 * hiding the other. The intent extra "buyVipOnlineTag" picks the starting tab: null or empty opens
 * tab 0, and any other value opens tab 1. A local broadcast with action "com.buy.order.finish"
 * closes the page; it is registered in onCreate and unregistered in onDestroy. Each fragment is
 * added once, tagged with its class name, and then toggled with hide and show.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;

/**
 * @Description: 购买VIP套餐页
 */
public class BuyVipOnlineActivity extends EFBaseActivity {

    @BindView(R.id.fl_buy_vip_online_change)
    AutoFrameLayout flChange;
    @BindView(R.id.tab_buy_vip_online)
    EFTab mTab;
    @BindString(R.string.buy_vip_online_package)
    String mStrPackage;
    @BindString(R.string.buy_vip_online_value_added)
    String mStrValueAdded;
    @BindString(R.string.buy_vip_online_packagelist_title)
    String mTitle;

    /**
     * List positions match tab positions: 0 is the package list and 1 is value-added.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * The fragment currently shown; switchFragment hides it before showing the next one.
     */
    private Fragment mCurrentFragment;
    private String mTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip_online);
        // Must come before setupTabs, which uses the bound tab view and strings.
        ButterKnife.bind(this);
        // Registered before the tabs exist, so a finish broadcast closes the page at any point
        // after creation.
        BroadcastHelper.getInstance().register(this,mOrderFinishReceiver,"com.buy.order.finish");

        // Runs before setupTabs, which reads mTag to choose the start tab.
        readTagFromIntent();
        setupToolbar();
        setupTabs();
    }

    private void readTagFromIntent() {
        Intent intent = getIntent();
        mTag = intent.getStringExtra("buyVipOnlineTag");
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back, mTitle, true).setNavigationOnClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View v) {
        finish();
    }


    /**
     * The action is checked again, so other broadcasts delivered to this receiver are ignored.
     */
    private BroadcastReceiver mOrderFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals("com.buy.order.finish", action)) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the helper would keep a reference
        // to this finished activity.
        BroadcastHelper.getInstance().unregister(mOrderFinishReceiver);
    }

    private void setupTabs() {
        mFragments = new ArrayList<>();
        // Fragments restored by the system after recreation are reused instead of added again.
        BuyVipOnlinePackageFragment packageFragment = (BuyVipOnlinePackageFragment) getSupportFragmentManager()
                .findFragmentByTag(BuyVipOnlinePackageFragment.class.getName());
        if (packageFragment == null) {
            packageFragment = new BuyVipOnlinePackageFragment();
        }
        BuyVipOnlineValueAddedFragment valueAddedFragment = (BuyVipOnlineValueAddedFragment) getSupportFragmentManager()
                .findFragmentByTag(BuyVipOnlineValueAddedFragment.class.getName());
        if (valueAddedFragment == null) {
            valueAddedFragment = new BuyVipOnlineValueAddedFragment();
        }
        mFragments.add(packageFragment);
        mFragments.add(valueAddedFragment);
        // After recreation, the restored visible fragment becomes current so it can be hidden
        // properly. On a fresh start none is added, current stays null and nothing is hidden.
        for (Fragment fragment : mFragments) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                mCurrentFragment = fragment;
            }
        }
        // Titles are passed in the same order as mFragments.
        mTab.initTab(0, getResources().getColor(R.color.colorPrimary), mStrPackage, mStrValueAdded);
        mTab.setOnItemClickListener((view, position) -> onTabSelected(view, position));

        // The tab highlight and the fragment shown come from the same test, so they stay in step.
        mTab.setSelectTab((mTag == null || "".equals(mTag)) ? 0 : 1);
        switchFragment(mCurrentFragment, getFragment((mTag == null || "".equals(mTag)) ? 0 : 1));
    }

    private void onTabSelected(View view, int position) {
        switchFragment(mCurrentFragment, getFragment(position));
    }

    /**
     * Only 0 and 1 are valid; any other position throws.
     */
    private Fragment getFragment(int position) {
        return mFragments.get(position);
    }

    /**
     * Selecting the tab already shown does nothing; the transaction is opened but never committed.
     */
    private void switchFragment(Fragment preFragment, Fragment nextFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (preFragment != nextFragment) {
            mCurrentFragment = nextFragment;
            if (!nextFragment.isAdded()) {
                // 隐藏当前的fragment，添加下一个到Activity中
                if (preFragment != null) {
                    transaction.hide(preFragment);
                }
                // The class-name tag is what setupTabs searches for when the activity is
                // recreated.
                transaction.add(R.id.fl_buy_vip_online_change, nextFragment, nextFragment.getClass().getName()).commit();
            } else {
                // 隐藏当前的fragment，显示下一个
                if (preFragment != null) {
                    transaction.hide(preFragment);
                }
                transaction.show(nextFragment).commit();
            }
        }
    }
}
