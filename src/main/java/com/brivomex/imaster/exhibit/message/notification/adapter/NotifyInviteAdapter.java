/*
 * Binds each NoticeListData to an item_notify_invite row. The detail link is registered with
 * addOnClickListener, so its taps reach the adapter's child click listener together with the row
 * position.
 */
package com.brivomex.imaster.exhibit.message.notification.adapter;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 邀约通知: title, text, time, the unread dot and the detail link (a child click).
 */
public class NotifyInviteAdapter extends BaseQuickAdapter<NoticeListData, BaseViewHolder> {

    public NotifyInviteAdapter(List<NoticeListData> data) {
        super(R.layout.item_notify_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListData item) {
        // Unlike NotifyAdapter, this always formats createTime, including a value of 0. The unread
        // dot is gone for read notices.
        helper.setText(R.id.tv_item_notify_invite_title, item.getTitle())
                .setText(R.id.tv_item_notify_invite_content, item.getContent())
                .setText(R.id.tv_item_notify_invite_time, DateUtils.formatDate(item.getCreateTime()))
                .setGone(R.id.v_item_notify_invite_unread, !item.isRead())
                .addOnClickListener(R.id.tv_item_notify_invite_detail);
    }
}
