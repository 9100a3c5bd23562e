/*
 * Supplies the received-invitations title and two tabs to InviteManageActivity, whose frame does
 * all the session and tab switching.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.ConfirmedReceiveFragment;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.UnconfirmedReceiveFragment;

/**
 * 我收到的邀约: the invitations exhibitors sent the user, unconfirmed and confirmed.
 */
public class ReceiveInviteActivity extends InviteManageActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReceiveInviteActivity.class));
    }

    @Override
    int titleRes() {
        return R.string.invite_title_received;
    }

    @Override
    int[] tabTitles() {
        // The two strings are the same as the first two tabs of SendInviteActivity.
        return new int[]{R.string.invite_tab_unconfirmed, R.string.invite_tab_confirmed};
    }

    @Override
    Fragment createFragment(int index) {
        // Index 1 gives the confirmed list, and every other index, 0 included, gives the
        // unconfirmed one.
        return index == 1 ? new ConfirmedReceiveFragment() : new UnconfirmedReceiveFragment();
    }
}
