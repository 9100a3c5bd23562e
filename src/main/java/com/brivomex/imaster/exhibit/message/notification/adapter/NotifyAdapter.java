/*
 * Binds each NoticeListData to an item_notify row through BaseQuickAdapter's convert: title,
 * content, a time only when createTime is positive, and an unread dot hidden for read items. The
 * row's action view gets its own click listener. That listener passes the holder's current
 * position to the OnActionClickListener set through setOnActionClickListener.
 */
package com.brivomex.imaster.exhibit.message.notification.adapter;

import android.view.View;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通知分类: one row per category with its newest notification; the red dot marks unread ones.
 */
public class NotifyAdapter extends BaseQuickAdapter<NoticeListData, BaseViewHolder> {

    private OnActionClickListener mActionClickListener;

    public NotifyAdapter(List<NoticeListData> data) {
        super(R.layout.item_notify, data);
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        mActionClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, NoticeListData item) {
        // A createTime of 0 or below shows an empty time instead of a formatted one.
        helper.setText(R.id.tv_item_notify_title, item.getTitle())
                .setText(R.id.tv_item_notify_content, item.getContent())
                .setText(R.id.tv_item_notify_time, item.getCreateTime() > 0 ? DateUtils.formatDate(item.getCreateTime()) : "")
                .setGone(R.id.v_item_notify_unread, !item.isRead());
        helper.getView(R.id.tv_item_notify_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it follows rows that
                // have moved. A holder that is no longer bound reports -1 and is skipped.
                if (mActionClickListener != null && helper.getAdapterPosition() >= 0) {
                    mActionClickListener.onActionClick(v, helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnActionClickListener {
        void onActionClick(View v, int position);
    }
}
