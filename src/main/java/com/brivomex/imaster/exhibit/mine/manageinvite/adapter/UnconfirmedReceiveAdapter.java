/*
 * Shows a confirm button on received, unanswered rows while the current session is shown. The tap
 * reaches the list through the adapter's item child click listener.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.InviteListData;

import java.util.List;

/**
 * 待确认接收: received invitations not yet answered; the receiver may accept them.
 */
public class UnconfirmedReceiveAdapter extends InviteBaseAdapter {

    public UnconfirmedReceiveAdapter(Context context, List<InviteListData> data) {
        super(context, data);
    }

    @Override
    void bindActions(BaseViewHolder helper, InviteListData item) {
        // When isCurrentSession is false the button stays gone from the base bind, so past
        // invitations cannot be accepted here.
        helper.setGone(R.id.tv_invite_confirmed, isCurrentSession)
                .addOnClickListener(R.id.tv_invite_confirmed);
    }
}
