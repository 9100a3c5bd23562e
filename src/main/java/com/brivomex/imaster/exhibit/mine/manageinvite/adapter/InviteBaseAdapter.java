/*
 * convert binds the shared parts of an invitation row, then bindActions lets the subclass add its
 * state label or action button. isCurrentSession, set by the list, decides whether the advisory
 * button and the subclass buttons show.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.InviteListData;

import java.util.List;

/**
 * One invitation row (R.layout.item_mine_invite): the exhibitor's logo and name, the visitor, the
 * text and the time. The actions of a row are offered only for the current session's invitations.
 */
abstract class InviteBaseAdapter extends BaseQuickAdapter<InviteListData, BaseViewHolder> {

    /**
     * True until setCurrentSession changes it. Rows already on screen keep their buttons until
     * they are bound again.
     */
    boolean isCurrentSession = true;

    InviteBaseAdapter(Context context, List<InviteListData> data) {
        // mContext is assigned here because convert and the subclasses use it for Glide and for
        // string lookups.
        super(R.layout.item_mine_invite, data);
        mContext = context;
    }

    public void setCurrentSession(boolean currentSession) {
        isCurrentSession = currentSession;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListData item) {
        // The same image is shown while loading and in place of a logo that fails to load.
        Glide.with(mContext)
                .load(item.getLogo())
                .placeholder(R.drawable.mrzstx_img)
                .error(R.drawable.mrzstx_img)
                .into((ImageView) helper.getView(R.id.iv_invite_logo));
        // setGone(id, true) shows a view and false removes it, so advisory appears only for the
        // current session. Cancel and confirm are hidden on every bind and shown again only by a
        // subclass, so a recycled row keeps no button from an earlier bind.
        helper.setText(R.id.tv_invite_name, item.getActorName())
                .setText(R.id.tv_invite_visitor, item.getVisitorName())
                .setText(R.id.tv_invite_desc, item.getDescription())
                .setText(R.id.tv_invite_time, DateFormat.format("yyyy-MM-dd HH:mm", item.getInviteTime()))
                .setGone(R.id.tv_invite_advisory, isCurrentSession)
                .setGone(R.id.tv_invite_cancel, false)
                .setGone(R.id.tv_invite_confirmed, false)
                .addOnClickListener(R.id.tv_invite_advisory);
        // Runs after the shared bindings, so a subclass can override any of them.
        bindActions(helper, item);
    }

    /**
     * Shows and wires the row's own action buttons.
     */
    abstract void bindActions(BaseViewHolder helper, InviteListData item);
}
