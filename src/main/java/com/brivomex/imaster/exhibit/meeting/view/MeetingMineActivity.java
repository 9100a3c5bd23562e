/*
 * Lists the meetings on the user's schedule and reloads them through ScheduleListRequest every
 * time the screen resumes. Tapping a row opens MeetingDetailActivity with all of these meetings
 * regrouped by day under the My meetings title. The toolbar item opens the same screen with no
 * response, which makes that screen load the full programme itself.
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
import com.brivomex.imaster.exhibit.index.meeting.MeetingTimeAdapter;
import com.brivomex.imaster.exhibit.meeting.MeetingDataHelper;
import com.brivomex.imaster.exhibit.mine.schedule.view.ScheduleActivity;
import com.brivomex.imaster.exhibit.model.request.ScheduleListRequest;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * My meetings (from the mine page): the meetings I joined. A tap opens them day by day; the
 * toolbar leads to the whole exhibition's programme.
 */
public class MeetingMineActivity extends EFBaseActivity {

    /**
     * Backing list shared with the adapter; it is also the source data passed to the detail
     * screen.
     */
    private final List<MeetingResponse.DataListBean.ListDayBean.ListBean> mMeetings = new ArrayList<>();
    private MeetingTimeAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MeetingMineActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail);
        initToolbar(R.drawable.back, getString(R.string.meeting_mine_title), true).setNavigationOnClickListener(v -> finish());
        ToolbarMenuItem programme = new ToolbarMenuItem();
        programme.setTitle(getString(R.string.meeting_detail_title));
        // Passing null makes the detail screen find no meetings and fetch the programme on its
        // own.
        programme.setOnClickListener(v -> MeetingDetailActivity.start(this, null, MeetingDetailActivity.FROM_HOME));
        addRightIcon(programme);
        RecyclerView recyclerView = findViewById(R.id.rv_meeting_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MeetingTimeAdapter(mMeetings, true);
        // The tapped position is not used: the whole list is grouped by start day and wrapped in
        // one group.
        mAdapter.setOnItemClickListener((adapter, view, position) -> MeetingDetailActivity.start(this,
                MeetingDataHelper.toDetailData(MeetingDataHelper.convertFromList(mMeetings)), MeetingDetailActivity.FROM_MINE));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume picks up joins and leaves made on the detail screen.
        loadMine();
    }

    private void loadMine() {
        ScheduleListRequest.post(ScheduleActivity.TYPE_ALL, new ScheduleListRequest.Callback() {
            @Override
            public void onDataSuccess(ArrayList<MeetingResponse.DataListBean.ListDayBean.ListBean> data) {
                mMeetings.clear();
                // A null result is shown as an empty list, which brings up the none-data view.
                if (data != null) {
                    mMeetings.addAll(data);
                }
                mAdapter.notifyDataSetChanged();
                if (mMeetings.isEmpty()) {
                    showNoneDataView();
                } else {
                    hiddenEmptyView();
                }
            }

            @Override
            public void onFailed(String error) {
                showToast(error);
            }

            @Override
            public void onDevFailed(String error) {
                // Network-level failures show a retry view that runs the same request again.
                showNetErrorView(v -> loadMine());
            }
        });
    }
}
