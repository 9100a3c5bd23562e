/*
 * Binds each NoticeTodoDetailResponse to an item_notify_todo row. Every row shows the same guide
 * title given at construction, along with the item's formatted time, title and content. The whole
 * ll_item_notify_todo card is registered as a child click.
 */
package com.brivomex.imaster.exhibit.message.notification.adapter;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 待办: each appointment under the guide title, with its time; the whole card is a child click.
 */
public class NotifyTodoListAdapter extends BaseQuickAdapter<NoticeTodoDetailResponse, BaseViewHolder> {

    private String mGuideTitle;

    public NotifyTodoListAdapter(List<NoticeTodoDetailResponse> data, String guideTitle) {
        super(R.layout.item_notify_todo, data);
        mGuideTitle = guideTitle;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeTodoDetailResponse item) {
        helper.setText(R.id.tv_item_notify_todo_guide, mGuideTitle)
                .setText(R.id.tv_item_notify_todo_time, formatTime(item.getInviteTime()))
                .setText(R.id.tv_item_notify_todo_title, item.getTitle())
                .setText(R.id.tv_item_notify_todo_content, item.getContent())
                .addOnClickListener(R.id.ll_item_notify_todo);
    }

    /**
     * inviteTime is epoch milliseconds in text.
     */
    public static String formatTime(String inviteTime) {
        // A null or empty value, or one with any non-digit character such as "-5" or "10:30", is
        // returned unchanged. Only an all-digit string is parsed as milliseconds and shown as
        // "yyyy-MM-dd HH:mm".
        if (TextUtils.isEmpty(inviteTime) || !TextUtils.isDigitsOnly(inviteTime)) {
            return inviteTime;
        }
        return DateUtils.formatDate(Long.parseLong(inviteTime), "yyyy-MM-dd HH:mm");
    }
}
