/*
 * Shows a pull-to-refresh list of to-do notices, always requested with the fixed type "INVITE",
 * and opens the to-do detail when any child view of an item is clicked. onActivityCreated first
 * builds the adapter, passing it the bound guide title, and creates NotifyTodoPresenter. It then
 * attaches the listeners and loads. The presenter answers through onLoadNoticeSuccess or
 * onLoadNoticeFailed, which stop the spinner directly and set the empty view. onDestroyView
 * unbinds the views and detaches the presenter from this view.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseFragment;
import com.brivomex.imaster.exhibit.main.widget.SpaceItemDecoration;
import com.brivomex.imaster.exhibit.message.notification.NotifyTodoContract;
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifyTodoListAdapter;
import com.brivomex.imaster.exhibit.message.notification.presenter.NotifyTodoPresenter;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyTodoDetailActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class NotifyTodoFragment extends EFBaseFragment implements NotifyTodoContract.View {

    @BindView(R.id.rv_message_notify_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;

    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;

    /**
     * Resolved from resources at bind time and handed to the adapter when it is created.
     */
    @BindString(R.string.notify_todo_detail_guide_title)
    String mGuideTitle;

    /**
     * Holds the list the adapter was built on; each successful load replaces the adapter's data
     * with setNewData.
     */
    private NotifyTodoListAdapter mAdapter;
    private List<NoticeTodoDetailResponse> mDataSource;

    private NotifyTodoContract.Presenter mPresenter;

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_container, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initTodoData must come first because initEvent uses mAdapter and loadData uses
        // mPresenter.
        initTodoData();
        initEvent();
        loadData(1);
    }

    @Override
    public void initData() {

    }

    private void initTodoData(){
        mEmptyView.showLoading();

        mDataSource = new ArrayList<>();
        // The adapter needs mGuideTitle, which is already filled because binding happens in
        // onCreateView before this point.
        mAdapter = new NotifyTodoListAdapter(mDataSource, mGuideTitle);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(1,10);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new NotifyTodoPresenter(this);
    }

    private void loadData(int page){
        // Every load, including refresh and retry, requests the same "INVITE" notices.
        mPresenter.loadNotices("INVITE");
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
                // There is no view id check, so a click on any child view of the item opens the
                // detail.
                NoticeTodoDetailResponse item = mAdapter.getData().get(position);
                if (item == null) return;
                String inviteTime = item.getInviteTime();
                // The detail is keyed by the item's invite time and always receives true as its
                // flag.
                NotifyTodoDetailActivity.start(mContext, inviteTime, true);
            }
        });
    }

    @Override
    public void onLoadNoticeSuccess(List<NoticeTodoDetailResponse> data) {
        if (mRefreshView != null) {
            // Unlike the sibling fragments, the spinner is stopped at once, on the calling thread.
            mRefreshView.setRefreshing(false);
        }
        if (mEmptyView != null) {
            // The empty view is hidden first, then shown again as empty when the list is empty;
            // for example, an empty list ends on the empty state and the adapter keeps its
            // previous rows.
            mEmptyView.hide();
        }
        if (CollectionUtils.isEmpty(data)) {
            if (mEmptyView != null) {
                mEmptyView.showEmpty();
            }
            return;
        }

        mAdapter.setNewData(data);
    }

    @Override
    public void onLoadNoticeFailed(String message) {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        if (mEmptyView != null) {
            // The error view's retry click shows loading and calls loadData, so it ends in one of
            // these two callbacks again.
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
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null){
            mUnbinder.unbind();
        }
        // The presenter is detached after the views are unbound, so both are released when the
        // view is destroyed.
        if (mPresenter != null){
            mPresenter.detachView();
        }
    }


    /*
    * *************************************************************************
    * *************************************************************************
    *
    *                              PUBLIC METHOD
    * *************************************************************************
    * *************************************************************************
    */


    @Override
    public void setPresenter(NotifyTodoContract.Presenter presenter) {

    }

}
