/*
 * Marks each refused row with the disapprove state text and adds no action of its own. The
 * advisory button from the base class is the row's only click.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.InviteListData;

import java.util.List;

/**
 * 已拒绝: refused invitations; they are marked as refused.
 */
public class RejectedAdapter extends InviteBaseAdapter {

    public RejectedAdapter(Context context, List<InviteListData> data) {
        super(context, data);
    }

    @Override
    void bindActions(BaseViewHolder helper, InviteListData item) {
        // No listener is added, and cancel and confirm stay hidden from the base bind.
        helper.setText(R.id.tv_invite_state, mContext.getString(R.string.invite_state_disapprove));
    }
}
