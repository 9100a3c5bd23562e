/*
 * Shows four video lists (live, playback, interested and watched) in one content panel under a tab
 * bar. It switches between them by hiding and showing fragments, so once a fragment is added it
 * keeps its state. onCreate binds the views, reads the "selectLiveTag" extra, sets up the toolbar
 * and then builds the tabs. A non-empty extra opens the playback tab at index 1, and otherwise the
 * live tab at index 0 opens. currentFragment tracks the fragment on screen and is passed into
 * every switch.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.net.TCHTTPMgr;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.login.TCUserMgr;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Module:   TCMainActivity
 * <p>
 * 视频播放主界面，对应 {@link TCLiveListFragment} {@link TCReVideoListFragment} {@link TCInterestedVideoListFragment} {@link TCWatchedVideoListFragment}四个页面
 */

public class TCMainActivity extends EFBaseActivity {
    private static final String TAG="TCMainActivity";

    @BindView(R.id.contentPanel)
    FrameLayout flChange;

    private ArrayList<Fragment> mFragments;
    private Fragment currentFragment;
    @BindView(R.id.tabaaahost)
    EFTab mTab;
    /**
     * Any non-null, non-empty value selects tab 1, and its content is not otherwise read.
     */
    private String selectTag;	//是否选择回放

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Binding has to come before initTab, which uses mTab right away.
        ButterKnife.bind(this);
        obtainIntent();
        initView();
        initTab();

        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // 动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The whole array is requested once, at the first permission not granted, and break
            // stops a repeated request. Request code 101 marks the result.
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions,101);
                    break;
                }
            }
        }
    }

    private void obtainIntent() {
        selectTag = getIntent().getStringExtra("selectLiveTag");
    }

    /**
     * Passes the id and signature to TCUserMgr and reports the result as a toast: a success
     * message, or the failure message that comes back.
     */
    private void login(String usrid, String usersig) {
        TCUserMgr.getInstance().login(usrid, usersig, new TCHTTPMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                TCMainActivity.this.showToast("登录成功");
            }

            @Override
            public void onFailure(int code, final String msg) {
                TCMainActivity.this.showToast(msg);
            }
        });
    }

    private void initView() {
        initToolbar(R.drawable.back, getString(R.string.live_live),true)
                .setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initTab() {
        // After the activity is recreated, old fragments may already sit in contentPanel. New
        // instances are made below, so the old ones are removed first, or they would stay stacked
        // under the new fragments.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.contentPanel) {
                restored.remove(f);
            }
        }
        restored.commit();
        mFragments = new ArrayList<>();
        TCLiveListFragment liveListFragment  =new TCLiveListFragment();
        TCReVideoListFragment reVideoListFragment = new TCReVideoListFragment();
        TCInterestedVideoListFragment interestedVideoListFragment = new TCInterestedVideoListFragment();
        TCWatchedVideoListFragment watchedVideoListFragment = new TCWatchedVideoListFragment();
        mFragments.add(liveListFragment);
        mFragments.add(reVideoListFragment);
        mFragments.add(interestedVideoListFragment);
        // The list order matches the four tab titles, so a tab position is used directly as the
        // list index.
        mFragments.add(watchedVideoListFragment);

        mTab.setupTabs(0, getResources().getColor(R.color.white),
                getResources().getColor(R.color.white), getResources().getColor(R.color.white),ThemeUtils.getThemeColor(),0,
                new String[]{getString(R.string.live_live), getString(R.string.live_playback),
                getString(R.string.live_Interested),getString(R.string.live_watched)});
        mTab.setOnItemClickListener(( view,position)-> {
            switchFragment(currentFragment, getFragment(position));
        });
        // For example, an extra of "x" gives index 1, so the playback tab is selected and
        // reVideoListFragment is shown. With no extra, the live list at index 0 is shown.
        mTab.setSelectTab(selectTag != null && !"".equals(selectTag) ? 1:0);
        // currentFragment is still null here, so nothing is hidden and only the chosen fragment is
        // added.
        switchFragment(currentFragment, getFragment(selectTag != null && !"".equals(selectTag) ? 1:0 ));
    }

    private Fragment getFragment(int index) {
        return mFragments.get(index);
    }

    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
        // Selecting the fragment that is already current does nothing.
        if (fromFragment != toFragment) {
            currentFragment = toFragment;
            // The first visit adds the fragment, and later visits only show it again. Fragments
            // that are hidden stay added, so their views and data persist.
            if(!toFragment.isAdded()) { // 先判断是否被add过
                if(fromFragment != null) {
                    transaction.hide(fromFragment);
                }
                transaction.add(R.id.contentPanel, toFragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                if(fromFragment != null) {
                    transaction.hide(fromFragment);
                }
                transaction.show(toFragment).commit();   // 隐藏当前的fragment，显示下一个
            }
        }
    }
}
