package com.brivomex.imaster.exhibit.index.meeting;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A flat list of meetings: time, title and place. With showDate each row whose day differs from
 * the row above starts with the day. With joined ids (setJoinedIds) each row has a join button,
 * reported as a child click on R.id.tv_meeting_join.
 */
public class MeetingTimeAdapter extends BaseQuickAdapter<MeetingResponse.DataListBean.ListDayBean.ListBean, BaseViewHolder> {

    private final boolean mShowDate;
    private Set<String> mJoinedIds;

    public MeetingTimeAdapter(@Nullable List<MeetingResponse.DataListBean.ListDayBean.ListBean> data, boolean showDate) {
        super(R.layout.item_meeting_time, data);
        mShowDate = showDate;
    }

    /**
     * The list was filled again from its first page: paging starts over.
     */
    public void resetState() {
        loadMoreComplete();
    }

    public void setJoinedIds(Set<String> joinedIds) {
        mJoinedIds = joinedIds;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingResponse.DataListBean.ListDayBean.ListBean item) {
        int position = helper.getLayoutPosition();
        String day = day(item.getStartTime());
        boolean dayShown = mShowDate && (position == 0 || !day.equals(day(getData().get(position - 1).getStartTime())));
        bindMeeting(helper.itemView, item, dayShown);
        helper.setGone(R.id.tv_meeting_join, mJoinedIds != null);
        if (mJoinedIds != null) {
            helper.setText(R.id.tv_meeting_join, mContext.getString(mJoinedIds.contains(item.getId())
                    ? R.string.meeting_joined : R.string.meeting_join));
            helper.addOnClickListener(R.id.tv_meeting_join);
        }
    }

    /**
     * Fills a meeting row (item_meeting_time); dayShown shows the meeting's day above it.
     */
    static void bindMeeting(View row, MeetingResponse.DataListBean.ListDayBean.ListBean meeting, boolean dayShown) {
        TextView date = row.findViewById(R.id.tv_meeting_date);
        date.setVisibility(dayShown ? View.VISIBLE : View.GONE);
        date.setText(day(meeting.getStartTime()));
        ((TextView) row.findViewById(R.id.tv_meeting_time)).setText(time(meeting.getStartTime()) + " - " + time(meeting.getEndTime()));
        ((TextView) row.findViewById(R.id.tv_meeting_title)).setText(meeting.getTitle());
        ((TextView) row.findViewById(R.id.tv_meeting_address)).setText(meeting.getAddress());
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
