package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseFragment;
import com.brivomex.imaster.exhibit.message.util.UnreadCountHolder;
import com.brivomex.imaster.exhibit.message.notification.presenter.MessageNotifyPresenter;
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifyAdapter;
import com.brivomex.imaster.exhibit.message.notification.MessageNotifyContract;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyInviteDetailActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyListActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表
 */

public class MessageNotifyFragment extends EFBaseFragment implements MessageNotifyContract.NotifyView {

    @BindView(R.id.rv_message_notify_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;
    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;

    private NotifyAdapter mAdapter;
    private View mRootView;
    private Unbinder mUnbinder;

    private MessageNotifyContract.Presenter mPresenter;
    private int mCurPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null != mRootView) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (null != parent) {
                parent.removeView(mRootView);
            }
            mUnbinder = ButterKnife.bind(this, mRootView);
            return mRootView;
        }
        mRootView = inflater.inflate(R.layout.fragment_message_notify, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerData();
        initOtherData();
        initEvent();
    }

    private void initOtherData() {
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(), mContext.getResources().getColor(R.color.colorPrimaryDark));
        mPresenter = new MessageNotifyPresenter(this);
        mPresenter.loadList(mCurPage, true);
        BroadcastHelper.getInstance().register(mContext, mReceiver, "com.notify.list.update");
    }


    private void initRecyclerData() {
        List<NoticeListData> dataSource = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NotifyAdapter(dataSource);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, NotifyInviteDetailActivity.class));
            }
        });
        //item内部点击回调
        mAdapter.setOnActionClickListener(new NotifyAdapter.OnActionClickListener() {
            @Override
            public void onActionClick(View v, int position) {
                if (!ClickUtils.isClickAllowed(mContext)) {
                    return;
                }
                NoticeListData item = mAdapter.getData().get(position);
                if (item == null) {
                    return;
                }
                //列表详情
                NotifyListActivity.start(mContext, item.getNoticeType(), item.getTitle());
            }
        });

        //刷新监听
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadList(mCurPage, false);
            }
        });
    }

    @Override
    public void initData() {
    }

    private void showEmptyView() {
        mEmptyView.showEmpty();
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showDataErrorView() {
        if (null != mEmptyView) {
            mEmptyView.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        mEmptyView.showLoading();
                        mPresenter.loadList(mCurPage, false);
                    } else {
                        showToast(getResources().getString(R.string.toast_nouse));
                    }
                }
            });
        }
        if (null != mRecyclerView) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void showContentView() {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }


    private void hiddenRefreshView() {
        if (null != mRefreshView) {
            mRefreshView.setRefreshing(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            onVisibilityChangedToUser(isVisibleToUser, true);
        }
    }

    private boolean canStatEnable() {
        return getUserVisibleHint();
    }

    public void onVisibilityChangedToUser(boolean isVisibleToUser, boolean cache) {
        if (isVisibleToUser) {
            LogUtils.log("stat111111",  "通知 onVisibilityChangedToUser 显示");
        } else {
            LogUtils.log("stat111111","通知 onVisibilityChangedToUser 隐藏");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastHelper.getInstance().unregister(mReceiver);
        mUnbinder.unbind();
        mPresenter.detach();
    }


    @Override
    public void setPresenter(MessageNotifyContract.Presenter presenter) {
    }

    @Override
    public void onLoadListDataFailed(boolean isLoadMore, String message) {
        if (!isLoadMore) {
            hiddenRefreshView();
            if (null == mAdapter || CollectionUtils.isEmpty(mAdapter.getData())) {
                showDataErrorView();
            }
        }
    }

    @Override
    public void onLoadListDataSuccess(boolean isLoadMore, List<NoticeListData> list) {
        hiddenRefreshView();
        showContentView();
        if (!CollectionUtils.isEmpty(list)) {
            showContentView();
            mAdapter.setNewData(list);
            int count = 0;
            for (NoticeListData data : list) {
                if (!data.isRead()) {
                    count++;
                }
            }
            UnreadCountHolder.setUnreadCount(count);
            BroadcastHelper.getInstance().sendBroadcast(mContext, "com.message.list.update");
        } else {
            showEmptyView();
            UnreadCountHolder.setUnreadCount(0);
            BroadcastHelper.getInstance().sendBroadcast(mContext, "com.message.list.update");
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals("com.notify.list.update", action)) {
                if (null != mPresenter) {
                    mPresenter.loadList(mCurPage, false);
                }
            }
        }
    };


    public void onNoticeDelSuccess() {
        stopProgressDialog();
        mPresenter.loadList(mCurPage, false);
    }

    public void onNoticeDelFailed(String msg) {
        stopProgressDialog();
        showToast(msg);
    }
}
