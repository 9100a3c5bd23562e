/*
 * Binds each NoticeListData to an item_notify_schedule row, with the time above the card. The
 * notice_to_detail view is registered as a child click, so its taps reach the adapter's child
 * click listener with the position.
 */
package com.brivomex.imaster.exhibit.message.notification.adapter;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 日程通知: the time on top, then a card with title, text and the detail link (a child click).
 */
public class NotifyScheduleAdapter extends BaseQuickAdapter<NoticeListData, BaseViewHolder> {

    public NotifyScheduleAdapter(List<NoticeListData> data) {
        super(R.layout.item_notify_schedule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListData item) {
        // The unread dot is gone once the notice is read, and createTime is formatted even when it
        // is 0.
        helper.setText(R.id.tv_item_notify_schedule_time, DateUtils.formatDate(item.getCreateTime()))
                .setText(R.id.tv_item_notify_schedule_title, item.getTitle())
                .setText(R.id.tv_item_notify_schedule_content, item.getContent())
                .setGone(R.id.v_item_notify_schedule_unread, !item.isRead())
                .addOnClickListener(R.id.notice_to_detail);
    }
}
