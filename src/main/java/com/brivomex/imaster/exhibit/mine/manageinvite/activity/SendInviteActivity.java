/*
 * Supplies the sent-invitations title and three tabs to InviteManageActivity. The order of
 * tabTitles and the cases of createFragment must match index for index.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.ConfirmedFragment;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.RejectedFragment;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.UnconfirmedFragment;

/**
 * 我发出的邀约: the invitations the user sent, unconfirmed, confirmed and refused.
 */
public class SendInviteActivity extends InviteManageActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SendInviteActivity.class));
    }

    @Override
    int titleRes() {
        return R.string.invite_title_sent;
    }

    @Override
    int[] tabTitles() {
        // Index 0 is unconfirmed, 1 is confirmed and 2 is rejected, matching the switch in
        // createFragment.
        return new int[]{R.string.invite_tab_unconfirmed, R.string.invite_tab_confirmed, R.string.invite_tab_rejected};
    }

    @Override
    Fragment createFragment(int index) {
        // Indexes 1 and 2 pick their own lists. Index 0 and any other value fall to the
        // unconfirmed list.
        switch (index) {
            case 1:
                return new ConfirmedFragment();
            case 2:
                return new RejectedFragment();
            default:
                return new UnconfirmedFragment();
        }
    }
}
