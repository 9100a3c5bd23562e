/*
 * Shows a paged list of visitors in a RecyclerView and lets staff invite, chat with, call,
 * favourite or add each visitor to the client pool. A VisitorContract presenter fetches the data,
 * and its callbacks fill the adapter, adjust the footer and advance mCurPage. onActivityCreated
 * registers the EventBus and a broadcast receiver, builds the list and asks for page 1. Later
 * pages come through onLoadMoreRequested, which picks a search, filtered or plain load from
 * mIsSearch and mFilterTags. setFromSearch and setFilterKeyword must run before onActivityCreated,
 * because the adapter setup and the first request read those fields. mWaitSyncCollectionPosition
 * lets only one favourite toggle be in flight until its callback clears it.
 */
package com.brivomex.imaster.exhibit.staff.visitor.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.FragmentUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseFragment;
import com.brivomex.imaster.exhibit.common.presenter.ClientPoolPresenter;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.entity.InviteBean;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.main.FilterActionListener;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity.TranslucentActivityLauncher;
import com.brivomex.imaster.exhibit.point.ClientPoolAspect;
import com.brivomex.imaster.exhibit.staff.visitor.VisitorContract;
import com.brivomex.imaster.exhibit.staff.visitor.adapter.VisitorAdapter;
import com.brivomex.imaster.exhibit.staff.visitor.presenter.VisitorPresenter;
import com.brivomex.imaster.exhibit.staff.visitor.view.activity.FilterVisitorActivity;
import com.brivomex.imaster.exhibit.utils.ContextStateChecker;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.ExhibitorNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsSwitches;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观众列表
 */
public class VistorFragment extends EFBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, FilterActionListener, VisitorContract.View,
        ScrollableContainer {

    /**
     * Pages are numbered from 1. When onLoadMoreRequested sees mCurPage at this value, it treats
     * the request as a fresh first-page load, showing the spinner and resetting the count label.
     */
    public static final int PAGE_INDEX_START = 1;

    /**
     * Marks that no favourite toggle is waiting for its callback. changeCollectState compares
     * against it, and both collection callbacks and refreshData reset to it.
     */
    public static final int DEFAULT_POSITION = -1;//默认position

    /**
     * Gets its layout manager in initRecycler and its adapter in initAdapter, and
     * getScrollableView hands it to the nested-scroll container.
     */
    @BindView(R.id.rv_main_exhibitor_content)
    RecyclerView mRecyclerView;

    /**
     * Filled only by setCount, which formats the total into mVisitorCountStat.
     */
    @BindView(R.id.tv_main_exhibitor_count)
    TextView mTextCount;
    /**
     * Hidden on request through hideInnerFilterLayout.
     */
    @BindView(R.id.rl_filter_root)
    AutoRelativeLayout mRlFilterRoot;
    /**
     * Cycles between loading, empty, network-error and hidden states as the presenter callbacks
     * arrive.
     */
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;


    /*** 整个收藏事件的防抖处理，网络请求过程中不可再次点击，失败或者成功回调更新Adapter数据更新状态*/
    private int mWaitSyncCollectionPosition = DEFAULT_POSITION;

    @BindString(R.string.dialog_loding)
    String mDialogLoading;
    @BindString(R.string.word_invite_unable)
    String mInviteUnable;
    /**
     * Used as the fallback toast text when a first-page load fails and no rows are shown yet.
     */
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    /**
     * Used as the fallback toast text when a first-page load fails while older rows are still on
     * screen.
     */
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;

    /**
     * Format for the chat title: the visitor name fills the first slot and the company name the
     * second.
     */
    @BindString(R.string.title_im)
    String spliceImTitle;

    @BindString(R.string.visitor_count_stat)
    String mVisitorCountStat;

    @BindView(R.id.ll_audience_root)
    AutoLinearLayout llAudienceRoot;

    /**
     * Returned by getOtherView as the non-scrolling part of the nested-scroll layout.
     */
    @BindView(R.id.ll_title)
    AutoLinearLayout mLl_title;
    /**
     * Hidden in onResume whenever the fragment runs in search mode.
     */
    @BindView(R.id.line)
    View mLineView;

    private LinearLayoutManager mLayoutManager;
    /**
     * Created in initAdapter over mDataSource. Every click handler reads rows from its current
     * data list by adapter position.
     */
    VisitorAdapter mAdapter;
    private List<VisitorListData> mDataSource = new ArrayList<>();
    /**
     * In non-search mode, a null or empty list means a plain load and a non-empty list means a
     * filtered load. The list is stored by reference, so clearing it in refreshData or
     * onDestroyView also empties the caller's list.
     */
    private List<FilterExhibitorData> mFilterTags;
    private String mFilterIds;

    /**
     * Created in onCreateView and detached in onDestroyView. It answers through the View callbacks
     * below.
     */
    private VisitorContract.Presenter mPresenter;

    /**
     * Holds the next page to request. It is reset to 1 for every fresh load and bumped after each
     * successful non-empty page. For example, page 1 succeeds with more to come, so it becomes 2,
     * and the next scroll to the bottom asks for page 2.
     */
    private int mCurPage = PAGE_INDEX_START;
    private Unbinder mUnbinder;

    private int mCurType = 0;
    /**
     * Selects search requests over plain or filtered ones. It also turns on search-only statistics
     * in the click handlers and hides the divider.
     */
    private boolean mIsSearch;
    /**
     * Sent only with search requests.
     */
    private String mKeyword = "";//筛选关键字


    /**
     * Set to the row whose invite or call button was tapped last.
     */
    private VisitorListData mCurrentItemData;

    /**
     * Adapter position of the row last opened in the detail screen. collectEvent writes the detail
     * screen's favourite result back to this row.
     */
    private int mPositionItemInDetail;

    public VistorFragment() {
    }

    /**
     * Binds the views and creates the presenter before onActivityCreated uses them. When the host
     * is FindActorActivity, it also registers this fragment as that host's filter listener.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_exhibitor2, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        if (getActivity() instanceof FindActorActivity) {
            ((FindActorActivity) getActivity()).setFilterActionListener(this);
        }
        mPresenter = new VisitorPresenter(this);
        return view;
    }

    /**
     * Registered in onActivityCreated for the list-update action and unregistered in
     * onDestroyView.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // an invitation was sent: page 1 again, with the same filter or search (audience
            // users load no visitors, as in onActivityCreated)
            if (!UserHelper.getInstance().isAudience()) {
                mCurPage = PAGE_INDEX_START;
                onLoadMoreRequested();
            }
        }
    };

    /**
     * The recycler gets its layout manager before initAdapter attaches the adapter and load-more
     * listener. For audience users no request is made, so the empty view keeps showing its loading
     * state. The first request uses mCurPage as 1, and a search passes the keyword and the current
     * tag list.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRegisterBus();
        initRecycler();
        initAdapter();
        showGuideHintView();
        mEmptyView.showLoading();
        mCurPage = PAGE_INDEX_START;
        if (!UserHelper.getInstance().isAudience()) {
            if (mIsSearch) {
                mPresenter.searchVisitors(mCurPage, mKeyword, mFilterTags);
            } else {
                mPresenter.loadVisitors(mCurPage, false);
            }
        }
        BroadcastHelper.getInstance().register(mContext, mReceiver, "com.exhibitors.list.update");
    }

    /**
     * The presenter answers through showGuideStatus, which takes no action here.
     */
    private void showGuideHintView() {
        mPresenter.loadGuideStatus(mContext);
    }


    @Override
    public void initData() {

    }

    /**
     * Logs an audience-list entry every time the fragment resumes. onHiddenChanged covers the case
     * where it is shown again without resuming.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIsSearch) mLineView.setVisibility(View.GONE);
        StatisticsHelper.audienceListEnter(mContext);
    }

    private void initRegisterBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. Only events of type TYPE_VISTOR are applied, and they set the
     * favourite flag and collection id on the row at mPositionItemInDetail, then redraw just that
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(CollectEvent event) {
        LogUtils.log("tmk collectEvent : " + event);
        if (event.getType().equals("TYPE_VISTOR")) {
            mAdapter.getData().get(mPositionItemInDetail).setCollected(event.isAdd());
            mAdapter.getData().get(mPositionItemInDetail).setCollectionId(event.getCollectId());
            mAdapter.notifyItemChanged(mPositionItemInDetail);
        }
    }

    /**
     * setFromSearch reads mIsSearch here, so search mode must be set before onActivityCreated. The
     * load-more listener is bound to mRecyclerView, so scrolling to the end calls
     * onLoadMoreRequested.
     */
    private void initAdapter() {
        mAdapter = new VisitorAdapter(getActivity(), mDataSource);
        mAdapter.openLoadAnimation();
        mAdapter.enableLoadMoreEndClick(true);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setFromSearch(mIsSearch);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Skips the tap when the context is no longer usable or ClickUtils refuses it. The
                // position is stored before navigating so that collectEvent can update this row
                // when the detail screen reports a change.
                if (ContextStateChecker.isInvalid(mContext)) {
                    return;
                }
                if (!ClickUtils.canProceed(mContext)) {
                    return;
                }
                VisitorListData data = mAdapter.getData().get(position);
                if (data == null) return;
                StatisticsHelper.visitorDetailEnter(mContext);
                mPositionItemInDetail = position;
                ExhibitorNavigator.openVisitorDetail(mContext, data.getId());
            }
        });
        // Every child tap first passes the fast-click check, then dispatches on the id of the
        // tapped view.
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (view.getId() == R.id.ll_exhibitor_item_invite) {
                //邀约 点击事件
                if (ContextStateChecker.isInvalid(mContext)) {
                    return;
                }
                if (mIsSearch) {
                    StatisticsHelper.clickSearchInvite(App.getInstance());
                }

                // The invite screen opens only when the row is not already invited. Its InviteBean
                // carries the row's id, English company name, visitor name, chat account and
                // avatar.
                mCurrentItemData = mAdapter.getData().get(position);
                if (!mCurrentItemData.isInvite()) {
                    if (mIsSearch) {
                        StatisticsHelper.openSearchBuy(App.getInstance());
                    }
                    TranslucentActivityLauncher.openWithInvite(getActivity()
                            , 5
                            , mAdapter.getData().get(position).getUserAccountId()
                            , new InviteBean(mAdapter.getData().get(position).getId(),
                                    mAdapter.getData().get(position).getCorporateEnName(), mAdapter.getData().get(position).getVisitorName(),
                                    mAdapter.getData().get(position).getEasemobAccount(), mAdapter.getData().get(position).getHeadPortrait()));
                }
            } else if (view.getId() == R.id.ll_exhibitor_item_im) {
                if (ContextStateChecker.isInvalid(mContext)) {
                    return;
                }
                //即时通信
                VisitorListData data = mAdapter.getData().get(position);
                // Returns before any statistics when chat is disabled for the row. A row without a
                // chat account gets an offline toast instead of a chat screen.
                if (data.disableIm()) {
                    return;
                }
                StatisticsHelper.statisticsIM(data.getId());
                String easemobId = data.getEasemobAccount();
                if (TextUtils.isEmpty(easemobId)) {
                    showToast(getResources().getString(R.string.exhibitor_consulting_offline));
                    return;
                }

                String corporateName = data.getCorporateName();
                String headPortrait = data.getHeadPortrait();
                String visitor = data.getVisitorName();
                String imTitle = String.format(spliceImTitle, visitor, corporateName);

                // The conversation is stored locally with its avatar and title before the chat
                // screen starts.
                EFDBHelper.updateOrInsertIMConversation(headPortrait, imTitle, easemobId);
                ChatActivity.start(mContext, easemobId, imTitle);
            } else if (view.getId() == R.id.rl_collection) {
                if (mIsSearch) {
                    StatisticsHelper.clickSearchCollect(App.getInstance());
                }
                changeCollectState(position);
            } else if (view.getId() == R.id.tv_third_label) {
                // Shows a custom toast view explaining the match-degree label, using gravity 17,
                // which is centred in Android's Gravity constants.
                ToastUtils.showCustomView(LayoutInflater.from(getContext()).inflate(R.layout.layout_toast_match_degree, null), 17, 0);
            } else if (view.getId() == R.id.tv_exhibitor_item_call) {
                //此处应该检查权限?
                if (ContextStateChecker.isInvalid(mContext)) {
                    return;
                }
                // In search mode, this also sets the global StatisticsSwitches flag before the
                // call screen opens.
                mCurrentItemData = mAdapter.getData().get(position);
                if (mIsSearch) {
                    StatisticsHelper.clickSearchCallPhone(App.getInstance());
                    StatisticsSwitches.Switch.enabled = true;
                }
                TranslucentActivityLauncher.open(getActivity(), 4, mAdapter.getData().get(position).getUserAccountId());
            } else if (view.getId() == R.id.ll_exhibitor_item_client_pool) {
                if (ContextStateChecker.isInvalid(mContext)) {
                    return;
                }
                if (mIsSearch) {
                    StatisticsHelper.clickSearchAddCustomer(App.getInstance());
                }
                // Adds the visitor to the client pool only after the user confirms. The row is
                // read again by position when OK is tapped, and the source is NEWCUSTOMER.
                DialogHelper.showConfirm(
                        mContext,
                        getString(R.string.string_client_pool_add),
                        new DialogHelper.OkListener() {
                            @Override
                            public void onClickok(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                insertClientPool("NEWCUSTOMER", mAdapter.getData().get(position).getUserAccountId());
                            }
                        },
                        new DialogHelper.CancelListener() {
                            @Override
                            public void onClickcancel(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );
            }
        });
    }


    /**
     * Built once by initJoinPoints from the static initializer and shared by every
     * insertClientPool call.
     */
    private static JoinPoint.StaticPart insertClientPoolJoinPoint;

    // 添加自定义埋点
    public void insertClientPool(String source, String userId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(insertClientPoolJoinPoint, this, this, source, userId);
            ClientPoolAspect aspect = ClientPoolAspect.aspectOf();
            Object[] os = {this, source, userId, joinPoint};
            aspect.aroundJointPoint(new InsertClientPoolClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Each call builds a new ClientPoolPresenter whose messages are shown through this fragment's
     * showToast.
     */
    static final void insertClientPoolBody(VistorFragment fg, String source, String userId, JoinPoint joinPoint) {
        new ClientPoolPresenter(fg::showToast).insertClientPool(source, userId);
    }

    /**
     * Describes insertClientPool's signature, its two String parameters and void return, for the
     * shared static join point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VistorFragment.java", VistorFragment.class);
        insertClientPoolJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "insertClientPool",
                "com.brivomex.imaster.exhibit.staff.visitor.view.fragment.VistorFragment", "java.lang.String:java.lang.String", "source:userId",
                "", "void"), 377);
    }

    static {
        // Runs once at class load, so the static join point exists before any insertClientPool
        // call.
        initJoinPoints();
    }

    /**
     * 修改收藏
     *
     * @param position
     */
    private void changeCollectState(int position) {
        StatisticsHelper.statisticsCollect(mAdapter.getData().get(position).getId());
        if (NetworkUtils.isAvailable(App.getInstance().getApplicationContext())) {
            if (mWaitSyncCollectionPosition == DEFAULT_POSITION) {
                VisitorListData data = mAdapter.getData().get(position);
                mPresenter.changeCollection(!data.getCollected(), data.getCollectionId(), "VISITOR", data.getId());
                mWaitSyncCollectionPosition = position;
            } else {
                showToast(getString(R.string.toast_collect_wait));
                return;
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }

    }

    private void initRecycler() {
        // Replaces mFilterTags with a new empty list. Tags set through setFilterTags before
        // onActivityCreated are therefore dropped, and the first request goes out without tags.
        mFilterTags = new ArrayList<>();

        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * The count is passed as a string into the format resource.
     */
    private void setCount(int count) {
        mTextCount.setText(String.format(mVisitorCountStat, String.valueOf(count)));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatisticsHelper.audienceListEnter(mContext);//每次fragment显示统计
        }
    }

    /**
     * Undoes each registration made in onCreateView and onActivityCreated, and clears the shared
     * PERSON_LIST filter cache. Callbacks that arrive later stop at the
     * FragmentUtils.isUnavailable checks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        BroadcastHelper.getInstance().unregister(mReceiver);
        EventBus.getDefault().unregister(this);
        mPresenter.detach();
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).unregisterFilterListener(this);
        }
        FilterV2Activity.clearFilterCache("PERSON_LIST");

        mFilterIds = "";

        if (mFilterTags != null) {
            mFilterTags.clear();
        }
    }

    /**
     * Serves both the adapter's load-more trigger and every fresh reload, which sets mCurPage to 1
     * first. Example: mIsSearch false with tags [a] calls filterVisitors(page, [a]); with an empty
     * or null tag list it calls loadVisitors(page, false).
     */
    @Override
    public void onLoadMoreRequested() {
        if (mEmptyView != null && mCurPage == PAGE_INDEX_START) {
            setCount(0);
            mEmptyView.showLoading();
        }

        if (mIsSearch) {
            mPresenter.searchVisitors(mCurPage, mKeyword, mFilterTags);
        } else {
            if (CollectionUtils.isEmpty(mFilterTags)) {
                mPresenter.loadVisitors(mCurPage, false);
            } else {
                mPresenter.filterVisitors(mCurPage, mFilterTags);
            }
        }

    }

    /**
     * Each host type is checked separately, and the host that matches opens its own filter panel.
     */
    @OnClick(R.id.iv_main_tool_filter)
    public void onHandleFilter(View view) {
        if (mContext == null) return;
        if (mContext instanceof FindActorActivity) {
            ((FindActorActivity) mContext).openFilter();
        }
        if (mContext instanceof FilterVisitorActivity) {
            ((FilterVisitorActivity) mContext).showFilter();
        }
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).showFilter();
        }
    }

    @Override
    public void onAction(String token, int viewId, String id) {
    }

    /**
     * Acts only on the TAG_INDEX_VISTOR token coming from the filter icon. It then replaces the
     * tags and reloads from page 1.
     */
    @Override
    public void onAction(String token, int viewId, List<FilterExhibitorData> filterTags) {
        if (TextUtils.isEmpty(token)) return;
        if (token.equals("TAG_INDEX_VISTOR") && viewId == R.id.iv_main_tool_filter) {
            mFilterTags = filterTags;
            mCurPage = PAGE_INDEX_START;
            onLoadMoreRequested();
        }
    }

    @Override
    public void showGuideStatus(boolean show) {

    }

    /**
     * MessageEvent(3) is posted before the availability check, so subscribers receive it even if
     * the fragment is gone. The empty state is shown only for results that are not full-text.
     */
    @Override
    public void onLoadFirstDataEmpty(boolean isFtsResult) {
        EventBus.getDefault().post(new MessageEvent(3));
        if (FragmentUtils.isUnavailable(this)) return;
        if (!isFtsResult) {
            if (null != mEmptyView)
                mEmptyView.showEmpty();
        }
    }

    /**
     * Replaces all rows with the distinct list. Full-text results count as a single page:
     * load-more ends right away and mCurPage stays put. Otherwise mCurPage advances, and when
     * hasMore is false a footer is added, with margin 4 unless the host is FilterVisitorActivity.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isFtsResult, boolean hasMore, Collection list) {
        EventBus.getDefault().post(new MessageEvent(3));
        hiddenEmptyView();
        if (FragmentUtils.isUnavailable(this)) return;
        mAdapter.removeAllFooterView();
        mAdapter.notifyDataSetChanged();
        Collection distinct = CollectionUtils.distinct(list);
        mAdapter.setNewData((List) distinct);
        if (isFtsResult) {
            mAdapter.loadMoreEnd(true);
        } else {
            // When hasMore is false, no further page is expected, so load-more ends and a
            // footer closes the list.
            if (hasMore) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(true);
                if (getActivity() instanceof FilterVisitorActivity) {
                    mAdapter.addFooterView(new EFFooterLayout(App.getInstance()));
                } else {
                    mAdapter.addFooterView(new EFFooterLayout(App.getInstance()).setFooterMarginBottom(4));
                }
            }
            mCurPage++;
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * An empty page ends load-more, adds the closing footer and leaves mCurPage unchanged. A
     * non-empty page is deduplicated through CollectionUtils.distinct, appended, and advances
     * mCurPage.
     */
    @Override
    public void onLoadMoreDataSuccess(int currPage, boolean hasMore, Collection list) {
        EventBus.getDefault().post(new MessageEvent(3));
        hiddenEmptyView();
        if (FragmentUtils.isUnavailable(this)) return;
        mAdapter.removeAllFooterView();
        if (CollectionUtils.isEmpty(list)) {
            mAdapter.loadMoreEnd(true);
            if (getActivity() instanceof FilterVisitorActivity) {
                mAdapter.addFooterView(new EFFooterLayout(App.getInstance()));
            } else {
                mAdapter.addFooterView(new EFFooterLayout(App.getInstance()).setFooterMarginBottom(4));
            }
        } else {
            Collection distinct = CollectionUtils.distinct(list);
            mAdapter.addData(distinct);
            mAdapter.loadMoreComplete();
            mCurPage++;
        }
    }

    //网络错误或者服务器500情况
    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean isLoadMore, String errorMessage) {
        EventBus.getDefault().post(new MessageEvent(3));
        if (FragmentUtils.isUnavailable(this)) return;
        // A failed cached load changes nothing here. Only other failures update the view.
        if (isCache) return;
        // On a failed first page with an empty list, the empty view shows either a retry prompt or
        // the empty state. With rows already shown, only a toast appears.
        if (!isLoadMore) {
            if (CollectionUtils.isEmpty(mAdapter.getData())) {
                if (mEmptyView != null) {
                    if (!NetworkUtils.isConnected(mContext)) {
                        // Connectivity is checked again when retry is tapped: if connected, it
                        // reloads the current page; if not, it only shows a toast.
                        mEmptyView.showNetworkError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkUtils.isConnected(mContext)) {
                                    mEmptyView.showLoading();
                                    onLoadMoreRequested();
                                } else {
                                    showSafeToast(TextUtils.isEmpty(errorMessage) ? mNoneNetWorkStr : errorMessage);
                                }
                            }
                        });
                    } else {
                        mEmptyView.showEmpty();
                        showSafeToast(TextUtils.isEmpty(errorMessage) ? mNoneNetWorkStr : errorMessage);
                    }
                }
            } else {
                showSafeToast(TextUtils.isEmpty(errorMessage) ? mNetWorkUnused : errorMessage);
            }
        } else {
            // When a later page failed, the footer is switched to its failed state instead of
            // showing the empty view.
            mAdapter.enableLoadMoreEndClick(true);
            mAdapter.loadMoreFail();
        }

    }

    /**
     * Skips empty text and skips the toast once the fragment is detached.
     */
    private void showSafeToast(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            return;
        }
        if (isDetached()) {
            return;
        }
        showToast(errorMessage);
    }

    private void hiddenEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }


    /**
     * A FilterVisitorActivity host also receives the count for its own display.
     */
    @Override
    public void onVisitorCount(int count) {
        setCount(count);
        if (getActivity() instanceof FilterVisitorActivity) {
            ((FilterVisitorActivity) getActivity()).setVisitorCount(count);
        }
    }

    /**
     * 标签收藏回调
     */
    @Override
    public void onCallbackAddCollection(boolean isSuccess, String tagId, String message) {
        LogUtils.log("tmk onCallbackAddCollection success: " + isSuccess + " id: " + tagId + " msg: " + message);
        if (isSuccess) {
            try {
                mAdapter.getData().get(mWaitSyncCollectionPosition).setCollected(true);
                mAdapter.getData().get(mWaitSyncCollectionPosition).setCollectionId(tagId);

                mAdapter.notifyItemChanged(mWaitSyncCollectionPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }

        mWaitSyncCollectionPosition = DEFAULT_POSITION;
    }

    @Override
    public void onCallbackCancleCollection(boolean isSuccess, String tagId, String message) {
        LogUtils.log("tmk onCallbackCancleCollection success: " + isSuccess + " id: " + tagId + " msg: " + message);
        if (isSuccess) {
            try {
                mAdapter.getData().get(mWaitSyncCollectionPosition).setCollected(false);
                mAdapter.notifyItemChanged(mWaitSyncCollectionPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        mWaitSyncCollectionPosition = DEFAULT_POSITION;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public View getOtherView() {
        return mLl_title;
    }

    /**
     * Restarts from page 1 and drops filter tags unless in search mode. Clearing the pending
     * collection position lets new favourite taps through right away.
     */
    public void refreshData() {
        mCurPage = PAGE_INDEX_START;
        if (!mIsSearch) {
            if (mFilterTags != null) {
                mFilterTags.clear();
            }
        }

        onLoadMoreRequested();
        mWaitSyncCollectionPosition = DEFAULT_POSITION;
    }

    /**
     * Read by each search request. Set it before onActivityCreated for it to apply to the first
     * page.
     */
    public void setFilterKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

    /**
     * Read by initAdapter and onActivityCreated, so it must be set before the fragment's activity
     * is created.
     */
    public void setFromSearch(boolean from) {
        mIsSearch = from;
    }

    /**
     * Stores the caller's list by reference. initRecycler replaces the stored list when the
     * fragment's activity is created.
     */
    public void setFilterTags(List<FilterExhibitorData> mFilterTags) {
        this.mFilterTags = mFilterTags;
    }

    public void hideInnerFilterLayout() {
        mRlFilterRoot.setVisibility(View.GONE);
    }

    private void invite() {
        StatisticsHelper.inviteClick(mContext);
        String visitorName = mCurrentItemData.getVisitorName();
        String visitorId = String.valueOf(mCurrentItemData.getId());
        String corporateName = mCurrentItemData.getCorporateName();
        String easeMobile = mCurrentItemData.getEasemobAccount();
        String headPic = mCurrentItemData.getHeadPortrait();
        InvitationIntentExtra extra = new InvitationIntentExtra(visitorId, corporateName, visitorName, easeMobile, headPic);
        InvitationEditActivity.start(mContext, extra);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
