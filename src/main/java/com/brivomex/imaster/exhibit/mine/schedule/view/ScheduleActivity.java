/*
 * Lists the meetings the user has joined, filtered by the type chosen in a radio group. The radio
 * listener and the swipe gesture both call loadSchedule, which posts ScheduleListRequest with the
 * current mType. Each reply refills mMeetings and mJoinedIds in place; MeetingTimeAdapter is given
 * both of these objects. Tapping a child view in a row calls leave, which posts
 * ScheduleJoinRequest with join false and reloads the list when it succeeds.
 */
package com.brivomex.imaster.exhibit.mine.schedule.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.index.meeting.MeetingTimeAdapter;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ScheduleJoinRequest;
import com.brivomex.imaster.exhibit.model.request.ScheduleListRequest;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * My schedule: the meetings I joined, all of them, those not over yet (current) or those over
 * (past). Pull to reload; a meeting's button takes it off the schedule.
 */
public class ScheduleActivity extends EFBaseActivity {

    /**
     * Type values sent with the list request; mType starts at TYPE_ALL.
     */
    public static final String TYPE_ALL = "ALL";
    public static final String TYPE_CURRENT = "CURRENT";
    public static final String TYPE_PAST = "PAST";

    @BindView(R.id.refresh_schedule)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_schedule)
    RecyclerView mRecyclerView;
    @BindString(R.string.my_schedule_type_all)
    String mTypeAll;
    @BindString(R.string.network_err)
    String mUpdateError;
    @BindString(R.string.text_current)
    String mCurrent;
    @BindString(R.string.text_past)
    String mPast;

    private Unbinder mUnbinder;
    /**
     * The adapter is given this same list instance, so it is cleared and refilled rather than
     * replaced. A new list here would no longer be the one the adapter shows.
     */
    private final List<MeetingResponse.DataListBean.ListDayBean.ListBean> mMeetings = new ArrayList<>();
    /**
     * Holds the id of every listed meeting; because the list holds only joined meetings, the
     * adapter gets all of them as joined.
     */
    private final Set<String> mJoinedIds = new HashSet<>();
    private MeetingTimeAdapter mAdapter;
    private String mType = TYPE_ALL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        mUnbinder = ButterKnife.bind(this);
        initToolbar(R.drawable.back, getString(R.string.meeting_my_schedule), true).setNavigationOnClickListener(v -> finish());
        ((RadioButton) findViewById(R.id.rb_schedule_all)).setText(mTypeAll);
        ((RadioButton) findViewById(R.id.rb_schedule_current)).setText(mCurrent);
        ((RadioButton) findViewById(R.id.rb_schedule_past)).setText(mPast);
        ((RadioGroup) findViewById(R.id.rg_schedule_type)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the current or past button counts as TYPE_ALL.
            mType = checkedId == R.id.rb_schedule_current ? TYPE_CURRENT : checkedId == R.id.rb_schedule_past ? TYPE_PAST : TYPE_ALL;
            // The spinner is turned on by hand because calling setRefreshing from code does not
            // fire the refresh listener.
            mRefreshLayout.setRefreshing(true);
            loadSchedule();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MeetingTimeAdapter(mMeetings, true);
        mAdapter.setJoinedIds(mJoinedIds);
        // position is used as an index into mMeetings, so it is right only while the adapter shows
        // that list unchanged.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> leave(mMeetings.get(position)));
        mRecyclerView.setAdapter(mAdapter);
        // A swipe reloads with whatever type is selected at that moment.
        mRefreshLayout.setOnRefreshListener(this::loadSchedule);
        mRefreshLayout.setRefreshing(true);
        loadSchedule();
    }

    private void loadSchedule() {
        // The type is captured when the request is sent, so the reply can be checked against the
        // type selected when it arrives.
        final String type = mType;
        ScheduleListRequest.post(type, new ScheduleListRequest.Callback() {
            @Override
            public void onDataSuccess(ArrayList<MeetingResponse.DataListBean.ListDayBean.ListBean> data) {
                // mRefreshLayout becomes null once onDestroy unbinds, so late replies are dropped.
                // A reply for a type no longer selected is dropped too. For example, if ALL is
                // requested and then PAST is chosen, the ALL reply is ignored and the spinner
                // keeps turning until the PAST reply arrives.
                if (mRefreshLayout == null || !type.equals(mType)) {
                    return;
                }
                mRefreshLayout.setRefreshing(false);
                mMeetings.clear();
                mJoinedIds.clear();
                // A null reply leaves both collections empty, and the empty view is shown below.
                if (data != null) {
                    mMeetings.addAll(data);
                    for (MeetingResponse.DataListBean.ListDayBean.ListBean meeting : data) {
                        mJoinedIds.add(meeting.getId());
                    }
                }
                mAdapter.resetState();
                mAdapter.notifyDataSetChanged();
                if (mMeetings.isEmpty()) {
                    showNoneDataView();
                } else {
                    hiddenEmptyView();
                }
            }

            @Override
            public void onFailed(String error) {
                failed(error);
            }

            @Override
            public void onDevFailed(String error) {
                // Errors of this kind show the general network message instead of the raw text.
                failed(mUpdateError);
            }
        });
    }

    private void failed(String message) {
        // After unbinding there is no layout to stop, and no toast is shown.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            showToast(message);
        }
    }

    private void leave(MeetingResponse.DataListBean.ListDayBean.ListBean meeting) {
        ScheduleJoinRequest request = new ScheduleJoinRequest();
        request.meetingId = meeting.getId();
        // join false asks the server to take the user off this meeting.
        request.join = false;
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                showToast(getString(R.string.meeting_leave_success));
                // The list is reloaded from the server instead of removing the row here, so the
                // list and the joined-id set stay consistent with each other.
                loadSchedule();
            }

            @Override
            public void onFailed(String error) {
                showToast(error);
            }

            @Override
            public void onDevFailed(String error) {
                showToast(mUpdateError);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound views; loadSchedule's callbacks check mRefreshLayout for null
        // against this.
        mUnbinder.unbind();
    }
}
