/*
 * Shows the user's friend-list screen. onCreate sets the layout, binds the title string, then sets
 * up the toolbar and places one list fragment in the container. Tapping the back arrow finishes
 * the activity.
 */
package com.brivomex.imaster.exhibit.mine.friend.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.mine.friend.fragment.FriendAudienceFragment;
import com.brivomex.imaster.exhibit.mine.friend.fragment.FriendExhibitorFragment;

/**
 * 我的-好友列表activity
 */
public class FriendActivity extends EFBaseActivity{

    @BindString(R.string.mine_item_friend)
    String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);

        // Binding must come before setupViews, because mTitle stays null until ButterKnife fills
        // it from the string resource.
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        initSubTitleName(mTitle);

        initToolbar(R.drawable.back, null, true, false).setNavigationOnClickListener(view -> onNavigationClick(view));

        // The role decides the list inside R.id.fl_friend_change: visitors see their exhibitor
        // friends, exhibitor staff their visitor friends.
        Fragment fragments = UserHelper.getInstance().isAudience() ? new FriendExhibitorFragment() : new FriendAudienceFragment();
        // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
        // cost that the transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_friend_change, fragments).commitAllowingStateLoss();

    }

    private void onNavigationClick(View view) {
        finish();
    }

}
