/*
 * Renders each feedback entry as a row showing the content, its date, the reply and the reply
 * date, with the reply text in the theme color. Timestamps arrive as numeric strings and are
 * formatted as dates.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.FeedbackResponse;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.List;

public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackResponse, BaseViewHolder> {
    
    private int contentColor;
    
    public FeedbackListAdapter(@Nullable List<FeedbackResponse> data) {
        super(R.layout.list_item_feedback_data, data);
        // The theme color is read once here, so rows keep the color that was current when the
        // adapter was built.
        contentColor = ThemeUtils.getThemeColor();
    }
    
    @Override
    protected void convert(BaseViewHolder helper, FeedbackResponse item) {
        bindItem(helper, item);
    }
    
    protected void bindItem(BaseViewHolder holder, FeedbackResponse response) {
        
        holder.setText(R.id.tv_item_feedback_content, response.getContent())
                .setText(R.id.tv_item_feedback_time, formatTime(response.getCreateTime()))
                .setText(R.id.tv_item_feedback_reply_content, response.getReplyContent())
                .setText(R.id.tv_item_feedback_reply_time, formatTime(response.getReplyTime()))
                .setTextColor(R.id.tv_item_feedback_reply_content, contentColor);
        
    }
    
    /**
     * Returns "" for null or empty input and for any value that Long.parseLong rejects (for
     * example "abc" gives ""), so a row with no reply shows blank dates instead of failing to
     * bind.
     */
    private String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            long l = Long.parseLong(time);
            return DateUtils.formatDate(l, "yyyy-MM-dd");
        } catch (Exception e) {
            return "";
        }
    }
    
}
