/*
 * Shows the notices of one type, passed in the fragment arguments, as a pull-to-refresh list with
 * an empty/loading/error state view. onCreateView inflates and binds the views; onActivityCreated
 * reads the type, builds the presenter, adapter and broadcast receiver, wires the listeners and
 * starts the first load. The presenter answers through onLoadListDataSuccess or
 * onLoadListDataFailed, which stop the refresh spinner and switch the state view. Pull-to-refresh,
 * the error retry and two broadcast actions all reload the list. Tapping an item's detail button
 * opens the detail activity with that item's id.
 */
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
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseFragment;
import com.brivomex.imaster.exhibit.main.widget.SpaceItemDecoration;
import com.brivomex.imaster.exhibit.message.notification.NotifyInviteContract;
import com.brivomex.imaster.exhibit.message.notification.presenter.NotifyInvitePresenter;
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifyInviteAdapter;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyInviteDetailActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

public class NotifyInviteFragment extends EFBaseFragment implements NotifyInviteContract.InviteView {


    @BindView(R.id.rv_message_notify_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;
    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;

    private NotifyInviteAdapter mAdapter;
    private NotifyInviteContract.Presenter mPresenter;
    private Unbinder mUnbinder;

    /**
     * Only the initial empty list given to the adapter; later results reach the adapter through
     * setNewData, not through this list.
     */
    private List<NoticeListData> mDataSource;
    public static final String PARAM_TYPE = "type";
    /**
     * Stays null when there are no arguments or no type key; it is passed to the presenter
     * unchanged.
     */
    private String mNotifyType;

    /**
     * The type travels in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static NotifyInviteFragment getInstance(String type) {
        NotifyInviteFragment fragment = new NotifyInviteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_container, container, false);
        // The unbinder is kept so onDestroyView can null the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: the type must be read before loading, and initSponsorData must create
        // mAdapter before initEvent attaches listeners to it.
        obtainIntent();
        initSponsorData();
        initEvent();

        loadData(1);
    }

    private void obtainIntent() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mNotifyType = bundle.getString(PARAM_TYPE);
        }
    }

    @Override
    public void initData() {

    }


    private void initSponsorData() {
        mPresenter = new NotifyInvitePresenter(this);
        // The refresh spinner cycles between the theme colour and colorPrimaryDark.
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(), mContext.getResources().getColor(R.color.colorPrimaryDark));
        // The loading state stays until the first callback switches it to content, empty or error.
        mEmptyView.showLoading();
        mDataSource = new ArrayList<>();

        mAdapter = new NotifyInviteAdapter(mDataSource);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(LinearLayoutManager.VERTICAL, 10));
        mRecyclerView.setAdapter(mAdapter);

        // Registers for the same two actions that mReceiver checks; onDestroyView unregisters it.
        BroadcastHelper.getInstance().register(mContext, mReceiver, "com.invite.status.change", "com.notify.list.update");
    }

    private void loadData(int page) {
        // Each load requests the list for mNotifyType; the page argument is not forwarded to the
        // presenter.
        mPresenter.loadList(mNotifyType);
    }

    private void initEvent() {
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }
        });

        // Only the detail button's id is handled; clicks on other child views fall through to the
        // empty default.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_item_notify_invite_detail:
                        // 列表详情,跳转邀约界面解析后传入id拉取数据
                        NoticeListData item = mAdapter.getData().get(position);
                        if (null != item) {
                            // Opens the detail screen with the item's id and a true flag.
                            NotifyInviteDetailActivity.start(mContext, item.getId(), true);
                        }
                        break;
                    default:
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateView never ran; after unbind the three view fields are
        // null, which the null checks in the callbacks rely on.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
        BroadcastHelper.getInstance().unregister(mReceiver);
    }

    /**
     * The presenter is created in initSponsorData, so the one passed here is not stored.
     */
    @Override
    public void setPresenter(NotifyInviteContract.Presenter presenter) {

    }

    private void refreshComplete() {
        if (null != mRefreshView) {
            // Captured in a final local so the posted runnable still reaches the view even if
            // unbind nulls mRefreshView first; post() runs it on the UI thread.
            final SwipeRefreshLayout refreshView = mRefreshView;
            refreshView.post(new Runnable() {
                @Override
                public void run() {
                    refreshView.setRefreshing(false);
                }
            });
        }

    }

    @Override
    public void onLoadListDataFailed(boolean isLoadMore, String msg) {
        refreshComplete();
        // Load-more failures only stop the spinner; a first-page failure shows a toast when there
        // is a message, plus the error state.
        if (!isLoadMore && !TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        if (!isLoadMore) {
            if (null != mEmptyView) {
                mEmptyView.showError(msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry switches back to loading and reloads the first page.
                        mEmptyView.showLoading();
                        loadData(1);
                    }
                });
            }
        }
    }

    @Override
    public void onLoadListDataSuccess(boolean isLoadMore, NoticeListResponse data) {
        refreshComplete();
        // After onDestroyView the state view is null, so a response arriving late is dropped.
        if (null == mEmptyView) {
            return;
        }
        // isLoadMore is not consulted: a response with, for example, 3 items replaces the list
        // with those 3, while a null response or empty page list shows the empty state.
        if (null != data && !CollectionUtils.isEmpty(data.getPageList())) {
            mEmptyView.showContent();
            mAdapter.setNewData(data.getPageList());
        } else {
            mEmptyView.showEmpty();
        }
    }


    /**
     * Created with the fragment; a null intent is ignored and both registered actions reload the
     * list.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), "com.invite.status.change")
                    || TextUtils.equals(intent.getAction(), "com.notify.list.update")) {
                // 邀约列表刷新
                loadData(1);
            }

        }
    };

}
