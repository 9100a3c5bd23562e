/*
 * Shows a schedule's meetings as one flat list and lets the user join or leave each one. The
 * meetings come from the intent's MeetingResponse, or, when that yields none, from a
 * MeetingListRequest whose result is also saved to MeetingDataProvider. Separately, the set of
 * joined meeting ids is reloaded on every onStart and handed to the adapter. A join or leave
 * changes that set only after the server accepts it. mMeetings is the adapter's own backing list,
 * so it is refilled in place and never replaced.
 */
package com.brivomex.imaster.exhibit.meeting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.index.meeting.MeetingTimeAdapter;
import com.brivomex.imaster.exhibit.meeting.MeetingDataHelper;
import com.brivomex.imaster.exhibit.meeting.MeetingDataProvider;
import com.brivomex.imaster.exhibit.mine.schedule.view.ScheduleActivity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MeetingListRequest;
import com.brivomex.imaster.exhibit.model.request.ScheduleJoinRequest;
import com.brivomex.imaster.exhibit.model.request.ScheduleListRequest;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The meetings of a schedule, day by day, each with a button to join it (put it on the user's
 * schedule) or leave it. from: FROM_HOME for the exhibition's programme, FROM_MINE for the
 * user's own meetings. A schedule without meetings is loaded from the server.
 */
public class MeetingDetailActivity extends EFBaseActivity {

    /**
     * Values for the from extra; FROM_MINE only switches the toolbar title, and any other value
     * shows the programme title.
     */
    public static final int FROM_HOME = 0;
    public static final int FROM_MINE = 1;
    private static final String EXTRA_MEETING = "meeting";
    private static final String EXTRA_FROM = "from";

    /**
     * Backing list shared with the adapter; click positions index straight into it.
     */
    private final List<MeetingResponse.DataListBean.ListDayBean.ListBean> mMeetings = new ArrayList<>();
    /**
     * Ids of meetings on the user's schedule; the adapter reads it for each row's button state,
     * and toggleJoin reads it to choose between join and leave.
     */
    private final Set<String> mJoinedIds = new HashSet<>();
    private MeetingTimeAdapter mAdapter;

    /**
     * response may be null; flatten then returns an empty list and the screen loads the programme
     * itself.
     */
    public static void start(Context context, MeetingResponse response, int from) {
        context.startActivity(new Intent(context, MeetingDetailActivity.class)
                .putExtra(EXTRA_MEETING, response).putExtra(EXTRA_FROM, from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail);
        int from = getIntent().getIntExtra(EXTRA_FROM, FROM_HOME);
        initToolbar(R.drawable.back, getString(from == FROM_MINE ? R.string.meeting_mine_title : R.string.meeting_detail_title), true)
                .setNavigationOnClickListener(v -> finish());
        ToolbarMenuItem schedule = new ToolbarMenuItem();
        schedule.setTitle(getString(R.string.meeting_my_schedule));
        schedule.setOnClickListener(v -> startActivity(new Intent(this, ScheduleActivity.class)));
        addRightIcon(schedule);

        RecyclerView recyclerView = findViewById(R.id.rv_meeting_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MeetingTimeAdapter(mMeetings, true);
        // A click on a row's child view toggles the meeting at that position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> toggleJoin(mMeetings.get(position)));
        recyclerView.setAdapter(mAdapter);

        // getSerializableExtra returns null when no response was passed, and flatten treats that
        // as no meetings.
        List<MeetingResponse.DataListBean.ListDayBean.ListBean> meetings =
                MeetingDataHelper.flatten((MeetingResponse) getIntent().getSerializableExtra(EXTRA_MEETING));
        if (meetings.isEmpty()) {
            loadSchedule();
        } else {
            showMeetings(meetings);
        }
    }

    /**
     * The joined meetings again each time the screen is shown: My Schedule may have changed them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadJoined();
    }

    private void loadSchedule() {
        showLoadingView();
        new BaseNewRequest<>(new MeetingListRequest()).post(new EFDataCallback<MeetingResponse>(MeetingResponse.class) {
            @Override
            public void onDataSuccess(MeetingResponse data) {
                // The loading view is cleared before showing results; showMeetings then shows the
                // empty view if the server returned no meetings.
                hiddenEmptyView();
                MeetingDataProvider.save(data);
                showMeetings(MeetingDataHelper.flatten(data));
            }

            @Override
            public void onFailed(String error) {
                hiddenEmptyView();
                showToast(error);
                showNoneDataView();
            }

            @Override
            public void onDevFailed(String error) {
                // Network-level failures show a retry view, and clicking it repeats the whole
                // request.
                showNetErrorView(v -> loadSchedule());
            }
        });
    }

    private void showMeetings(List<MeetingResponse.DataListBean.ListDayBean.ListBean> meetings) {
        // Cleared and refilled in place because the adapter holds this same list object.
        mMeetings.clear();
        mMeetings.addAll(meetings);
        mAdapter.notifyDataSetChanged();
        if (meetings.isEmpty()) {
            showNoneDataView();
        }
    }

    private void loadJoined() {
        ScheduleListRequest.post(ScheduleActivity.TYPE_ALL, new ScheduleListRequest.Callback() {
            @Override
            public void onDataSuccess(ArrayList<MeetingResponse.DataListBean.ListDayBean.ListBean> data) {
                // The set is rebuilt from scratch, so meetings left on another screen drop out of
                // it; a null list counts as nothing joined.
                mJoinedIds.clear();
                if (data != null) {
                    for (MeetingResponse.DataListBean.ListDayBean.ListBean meeting : data) {
                        mJoinedIds.add(meeting.getId());
                    }
                }
                mAdapter.setJoinedIds(mJoinedIds);
            }

            @Override
            public void onFailed(String error) {
                showToast(error);
            }
        });
    }

    private void toggleJoin(MeetingResponse.DataListBean.ListDayBean.ListBean meeting) {
        // The action is decided before the request and captured, so the callback applies that same
        // action; a meeting not in the set is joined and then added to it.
        final boolean join = !mJoinedIds.contains(meeting.getId());
        ScheduleJoinRequest request = new ScheduleJoinRequest();
        request.meetingId = meeting.getId();
        request.join = join;
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                // The local set changes only on server success, so a failed request leaves the
                // row's button as it was.
                if (join) {
                    mJoinedIds.add(meeting.getId());
                } else {
                    mJoinedIds.remove(meeting.getId());
                }
                mAdapter.setJoinedIds(mJoinedIds);
                showToast(getString(join ? R.string.meeting_join_success : R.string.meeting_leave_success));
            }

            @Override
            public void onFailed(String error) {
                showToast(error);
            }

            @Override
            public void onDevFailed(String error) {
                showToast(getString(R.string.network_err));
            }
        });
    }
}
