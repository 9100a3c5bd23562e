/*
 * Shows a pull-to-refresh list of invitation notices for the type given at creation and opens the
 * invitation detail when an item's detail button is tapped. getInstance stores the type in the
 * arguments. onActivityCreated reads it back, creates NotifyInvitePresenter and
 * NotifySponsorAdapter, attaches the listeners and requests the first list, and each step depends
 * on the one before it. The presenter replies through onLoadListDataSuccess or
 * onLoadListDataFailed. These stop the spinner and set the empty view to hidden, empty or error.
 * onDestroyView unbinds the views, and because the callbacks null-check them, an answer arriving
 * after that point changes nothing on screen.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseFragment;
import com.brivomex.imaster.exhibit.main.widget.SpaceItemDecoration;
import com.brivomex.imaster.exhibit.message.notification.NotifyInviteContract;
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifySponsorAdapter;
import com.brivomex.imaster.exhibit.message.notification.presenter.NotifyInvitePresenter;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyInviteDetailActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀约  主办方，承办方
 */
public class NotifySponsorFragment extends EFBaseFragment implements NotifyInviteContract.View  {

    /**
     * Arguments key shared by getInstance, which writes the type, and obtainIntent, which reads
     * it.
     */
    public static final String PARAM_TYPE = "type";

    /**
     * Filled when ButterKnife binds in onCreateView and reset to null on unbind, so the callbacks
     * test these fields before using them.
     */
    @BindView(R.id.rv_message_notify_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;

    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;

    /**
     * Built on the empty mDataSource list; a successful load swaps the list in through setNewData.
     */
    private NotifySponsorAdapter mAdapter;
    private List<NoticeListData> mDataSource;

    private NotifyInviteContract.Presenter mPresenter;
    /**
     * Sent unchanged to loadNotices on every load; it is null if no arguments were supplied.
     */
    private String mNotifyType;
    private Unbinder mUnbinder;

    /**
     * Putting the type in the arguments keeps it across the framework's re-creation of the
     * fragment.
     */
    public static NotifySponsorFragment getInstance(String type){
        NotifySponsorFragment fragment = new NotifySponsorFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_container, container, false);
        // The Unbinder is held until onDestroyView releases the views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // obtainIntent must run before loadData reads mNotifyType, and initSponsorData must run
        // before initEvent and loadData, which use mAdapter and mPresenter.
        obtainIntent();
        initSponsorData();
        initEvent();
        loadData(1);
    }

    private void obtainIntent(){
        Bundle data = getArguments();
        if(data != null){
            mNotifyType = data.getString(PARAM_TYPE);
        }
    }

    @Override
    public void initData() {

    }

    private void initSponsorData(){
        mPresenter = new NotifyInvitePresenter(this);
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(),
                mContext.getResources().getColor(R.color.colorPrimaryDark));

        // The loading indicator stays until either load callback replaces it.
        mEmptyView.showLoading();

        mDataSource = new ArrayList<>();
        mAdapter = new NotifySponsorAdapter(mDataSource);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(1,10);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadData(int page){
        // First load, pull-to-refresh and error retry all ask for the full notice list of
        // mNotifyType.
        mPresenter.loadNotices(mNotifyType);
    }


    private void initEvent() {

        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }
        });

        //查看详情
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_item_notify_invite_detail child reacts; other child views are
                // ignored.
                if (view.getId() == R.id.tv_item_notify_invite_detail) {
                    // The item is read from the adapter's current list, so the position matches
                    // the rows on screen.
                    NoticeListData item = mAdapter.getData().get(position);
                    if (item == null){return;}
                    // The detail gets the notice id plus the inverted read flag, which is true for
                    // a notice not yet read.
                    NotifyInviteDetailActivity.start(mContext,item.getId(),!item.isRead());
                }
            }
        });

    }


    @Override
    public void setPresenter(NotifyInviteContract.Presenter presenter) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null){
            mUnbinder.unbind();
        }
    }

    private void refreshComplete() {
        if (mRefreshView != null) {
            // Captured locally so the Runnable still works if unbind clears mRefreshView first.
            final SwipeRefreshLayout refreshView = mRefreshView;
            // setRefreshing(false) is queued on the view's thread rather than run at once.
            refreshView.post(new Runnable() {
                @Override public void run() {
                    refreshView.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onLoadListDataFailed(boolean loadMore, String message) {
        refreshComplete();
        // Only a first load (loadMore false) shows the toast and the error view; a failed
        // load-more just stops the spinner.
        if (!loadMore && !TextUtils.isEmpty(message)) {
            showToast(message);
        }
        if (!loadMore && mEmptyView != null) {
            // The retry click goes back to the loading state and calls loadData again.
            mEmptyView.showError(message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEmptyView.showLoading();
                    loadData(1);
                }
            });
        }
    }

    @Override
    public void onLoadListDataSuccess(boolean loadMore, NoticeListResponse data) {
        refreshComplete();
        // A null empty view means the views are already unbound, so the rest of the method is
        // skipped.
        if (mEmptyView == null) {
            return;
        }
        if (data == null || CollectionUtils.isEmpty(data.getPageList())) {
            // An empty or missing page list shows the empty state without clearing the adapter's
            // old rows.
            mEmptyView.showEmpty();
            return;
        }
        mEmptyView.hide();
        // setNewData replaces the whole list, so the rows shown always equal the latest page list.
        mAdapter.setNewData(data.getPageList());
    }
}
