/*
 * Turns a list of group wrappers into one flat list of rows for a RecyclerView: group headers, day
 * rows and meeting rows. buildRows rebuilds a table of int descriptors, mRows, from each group's
 * expanded flag and each day's isExpend flag. getItemCount, getItemViewType and onBindViewHolder
 * all read from that table. Any change to the groups or to their open state has to be followed by
 * refresh. Otherwise the row count and the descriptors no longer match the data. A group tap
 * toggles the group itself, while a day tap only reaches the listener.
 */
package com.brivomex.imaster.exhibit.index.meeting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.index.expandable.callback.ExpandableClickListeners;
import com.brivomex.imaster.exhibit.index.expandable.model.GroupItemWrapper;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's meeting schedule as an expandable list: a row a group, under an expanded group
 * a row a day, under an opened day (ListDayBean.isExpend) a row a meeting. A tap on a group opens
 * or closes it; a tap on a day is handed to the listener, which flips the day and calls refresh.
 * The listener is given (flat position, group index[, day index], view).
 */
public class MeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These three constants serve as RecyclerView view types and are also stored as the first
     * entry of each row descriptor.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_DAY = 1;
    private static final int TYPE_MEETING = 2;

    private final Context mContext;
    /**
     * Each wrapper's item is cast to MeetingResponse.DataListBean when rows are built and bound,
     * so the list must hold only wrappers of that bean.
     */
    private List<GroupItemWrapper> mGroups;
    /**
     * Maps each flat adapter position to a row descriptor; it is cleared and refilled on every
     * buildRows.
     */
    private final List<int[]> mRows = new ArrayList<>();
    private ExpandableClickListeners.ClickListener mClickListener;

    public MeetingAdapter(Context context, List<GroupItemWrapper> groups) {
        mContext = context;
        mGroups = groups;
        // Rows are built right away so that getItemCount is correct before the first layout pass.
        buildRows();
    }

    public void setClickListener(ExpandableClickListeners.ClickListener listener) {
        mClickListener = listener;
    }

    public List<GroupItemWrapper> getGroups() {
        return mGroups;
    }

    public void setGroups(List<GroupItemWrapper> groups) {
        mGroups = groups;
        // A new list replaces the old one, and the rows are rebuilt from it.
        refresh();
    }

    /**
     * Shows the groups' and days' current open state.
     */
    public void refresh() {
        buildRows();
        // A full data-set change is signalled because opening or closing one group can add or
        // remove any number of rows after it.
        notifyDataSetChanged();
    }

    /**
     * Each row is {type, group index, day index, meeting index}.
     */
    private void buildRows() {
        // A null group list leaves the table empty, so the adapter shows no rows.
        mRows.clear();
        if (mGroups == null) {
            return;
        }
        for (int g = 0; g < mGroups.size(); g++) {
            // For example, take group 0 expanded with two days where day 1 is open and has three
            // meetings, and group 1 collapsed. That gives {0,0,-1,-1}, {1,0,0,-1}, {1,0,1,-1},
            // {2,0,1,0}, {2,0,1,1}, {2,0,1,2} and then {0,1,-1,-1}, seven rows in all. Unused
            // indexes are stored as -1.
            mRows.add(new int[]{TYPE_GROUP, g, -1, -1});
            if (!mGroups.get(g).getGroup().isExpanded()) {
                continue;
            }
            List<MeetingResponse.DataListBean.ListDayBean> days = ((MeetingResponse.DataListBean) mGroups.get(g).getItem()).getListDay();
            // An expanded group whose day list is null adds no rows beyond its own header.
            for (int d = 0; days != null && d < days.size(); d++) {
                mRows.add(new int[]{TYPE_DAY, g, d, -1});
                MeetingResponse.DataListBean.ListDayBean day = days.get(d);
                // A day marked open whose meeting list is null still gets its day row but no
                // meeting rows.
                if (day.isExpend() && day.getList() != null) {
                    for (int m = 0; m < day.getList().size(); m++) {
                        mRows.add(new int[]{TYPE_MEETING, g, d, m});
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read straight from the descriptor, so it always matches the layout that
        // onBindViewHolder expects.
        return mRows.get(position)[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than group or day falls through to the meeting layout.
        int layout = viewType == TYPE_GROUP ? R.layout.item_meeting_group
                : viewType == TYPE_DAY ? R.layout.item_meeting_day : R.layout.item_meeting_time;
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created. Child
        // views are looked up again on every bind instead of being cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int[] row = mRows.get(position);
        View itemView = holder.itemView;
        // The group bean is looked up for every row type, because day and meeting rows reach their
        // data through it.
        MeetingResponse.DataListBean group = (MeetingResponse.DataListBean) mGroups.get(row[1]).getItem();
        if (row[0] == TYPE_GROUP) {
            ((TextView) itemView.findViewById(R.id.tv_meeting_group_title)).setText(group.getTitle());
            // The arrow is turned 180 degrees while the group is open and has no rotation while it
            // is closed.
            itemView.findViewById(R.id.iv_meeting_group_arrow).setRotation(mGroups.get(row[1]).getGroup().isExpanded() ? 180 : 0);
            itemView.setOnClickListener(v -> {
                // The position is read when the click happens, because earlier refreshes may have
                // moved this row since it was bound.
                int flat = holder.getAdapterPosition();
                if (mClickListener != null) {
                    // The listener runs before the toggle, so it sees the group in the state it
                    // had before the tap.
                    mClickListener.onGroupItemClick(flat, row[1], v);
                }
                // The toggle is followed by refresh so that the group's day rows are added or
                // removed at once.
                mGroups.get(row[1]).getGroup().toggleExpanded();
                refresh();
            });
        } else if (row[0] == TYPE_DAY) {
            // row[2] is the day's index inside this group's day list.
            MeetingResponse.DataListBean.ListDayBean day = group.getListDay().get(row[2]);
            ((TextView) itemView.findViewById(R.id.tv_meeting_day)).setText(day.getDay());
            // A null meeting list counts as zero. The count is passed twice: once to choose the
            // plural form and once as the format argument.
            int count = day.getList() == null ? 0 : day.getList().size();
            ((TextView) itemView.findViewById(R.id.tv_meeting_day_count)).setText(
                    mContext.getResources().getQuantityString(R.plurals.meeting_count, count, count));
            itemView.setOnClickListener(v -> {
                if (mClickListener != null) {
                    // The adapter does not change anything itself here. The day row's state only
                    // changes if the listener flips it and calls refresh.
                    mClickListener.onChildItemClick(holder.getAdapterPosition(), row[1], row[2], v);
                }
            });
        } else {
            // The meeting is found by walking group, then day row[2], then meeting row[3]. It is
            // bound without a day header.
            MeetingResponse.DataListBean.ListDayBean.ListBean meeting = group.getListDay().get(row[2]).getList().get(row[3]);
            MeetingTimeAdapter.bindMeeting(itemView, meeting, false);
            // The join button is hidden here, because bindMeeting does not set its visibility.
            itemView.findViewById(R.id.tv_meeting_join).setVisibility(View.GONE);
        }
    }
}
