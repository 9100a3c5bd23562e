/*
 * Shows a paged, sortable, filterable list of exhibitors in a RecyclerView and keeps each row's
 * collect state in step with collect requests. onActivityCreated registers EventBus and the
 * list-update broadcast, builds the adapter and asks the presenter for page 1; the presenter
 * answers through the onLoad callbacks, which replace or append adapter rows and advance mCurPage.
 * Sort buttons, filter actions from the host activity and the broadcast all reset mCurPage to the
 * first page and go through onLoadMoreRequested, which picks the plain or filtered request by
 * whether mFilterData is empty. Collect taps go through changeCollectState, which allows one
 * pending request, cleared by the add and cancel callbacks, while changes made on the detail page
 * arrive as CollectEvent.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.statistics.page.PageStatHelper;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.FragmentUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils2;
import com.brivomex.imaster.baselib.utils.StringUtils2;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseUserInfoFragment;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ExhibitorV2Adapter;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorCollectContract;
import com.brivomex.imaster.exhibit.exhibitor.presenter.ExhibitorPresenter;
import com.brivomex.imaster.exhibit.export.view.ExportDataActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.main.FilterActionListener;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.utils.ContextStateChecker;
import com.brivomex.imaster.exhibit.utils.ExhibitorNavigator;
import com.brivomex.imaster.exhibit.utils.ViewUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;
import com.brivomex.video.video.VideoPlayerActivity;
import com.flyco.tablayout.widget.MsgView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：展商列表
 */

public class ExhibitorFragment extends EFBaseUserInfoFragment implements BaseQuickAdapter.RequestLoadMoreListener, ExhibitorCollectContract.CollectCallback, FilterActionListener, ScrollableContainer {

    /**
     * 排序方式 - 默认
     */
    public static final String DEFAULT_SORT_AZ = "EXHIBITOR_INITIAL_ASC";
    /**
     * Each sort key has an _ASC and a _DESC form; the three defaults are the _ASC forms, and the
     * reset methods restore them together with the up-arrow icon.
     */
    public static final String DEFAULT_SORT_GZD = "EXHIBITOR_PAGE_VIEW_ASC";
    public static final String DEFAULT_SORT_VIDEO = "EXHIBITOR_ADVERTS_VIDEO_ASC";
    /**
     * Marks that no collect request is pending in mWaitSyncCollectionPosition.
     */
    public static final int DEFAULT_POSITION = -1;

    /**
     * Pages count from 1; each successful network load increments mCurPage, so the next
     * onLoadMoreRequested asks for the following page.
     */
    public static final int PAGE_INDEX_START = 1;

    /**
     * Each button keeps its own last direction here, while mCurrentSort holds the key actually
     * sent with requests; mCurrentSort is empty for the default order that refreshData restores.
     */
    public String mCurrentSortGZD;
    public String mCurrentSortVIDEO;
    public String mCurrentSortAz;
    private String mCurrentSort = "";

    @BindView(R.id.rv_main_exhibitor_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_exhibitor_root)
    AutoLinearLayout llExhibitorRoot;
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;//空视图
    @BindView(R.id.tv_main_exhibitor_count)
    TextView mTextCount;
    @BindView(R.id.tv_main_tool_guanzhudu)
    TextView mTvSortGZD;
    @BindView(R.id.tv_main_tool_video)
    TextView mTvSortVieo;
    @BindView(R.id.tv_main_tool_az)
    TextView mTvSortAz;
    @BindView(R.id.layout_main_toolbar_fun)
    RelativeLayout mMainFuncLayout;
    @BindView(R.id.iv_main_tool_filter)
    TextView mImgToolFilter;
    @BindView(R.id.iv_main_tool_export)
    TextView mImgToolExport;
    @BindView(R.id.mv_filter_used)
    MsgView mFilterDotView;//是否设置过筛选

    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;

    @BindString(R.string.exhibitor_count_statistics)
    String mExhibitorCountStat;
    @BindString(R.string.work_invite_unable)
    String mInviteFunUnable;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;

    private ExhibitorCollectContract.ExhibitorPresenterContract mPresenter;
    private ExhibitorV2Adapter mAdapter;
    private PageStatHelper mStatHelper;

    /**
     * Set on every item click. collectEvent later looks up the row by mActorIdInDetail and writes
     * the detail page's collect result into it.
     */
    private int mPositionItemInDetail;//列表在详情页的position
    private String mActorIdInDetail;

    /**
     * Row whose collect request is in flight, or DEFAULT_POSITION when none; changeCollectState
     * refuses new toggles until a callback or refreshData resets it.
     */
    private int mWaitSyncCollectionPosition = DEFAULT_POSITION;//列表在列表页的position
    /**
     * Backing list handed to the adapter when it is built; later loads change the adapter's rows
     * through setNewData and addData.
     */
    private List<ExhibitorListData> mDataSource = new ArrayList<>();

    private int mCurPage = PAGE_INDEX_START;
    private int mCurType;

    /**
     * Filled from mFilterData only when exporting, and cleared in onDestroyView.
     */
    private String mFilterIds;
    /**
     * Current filter selection from the host; when null or empty, loads use the unfiltered
     * request, otherwise the filtered one. It also decides whether the filter dot shows.
     */
    private List<FilterExhibitorData> mFilterData;
    /**
     * filterButtonVisible only stores this value; it is applied to the filter button in
     * onActivityCreated, so it must be set before that runs to have an effect.
     */
    private int mFilterViewVisible = View.VISIBLE;
    /**
     * Tag id sent with every list request; empty by default and set by setBrandTagId.
     */
    private String mTagId = "";

    private Unbinder mUnbinder;
    /**
     * This always reloads page 1 with the current sort, tag and filters.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals("com.exhibitors.list.update", intent.getAction())) {
                    // Broadcasts that arrive before onCreateView has created the presenter are
                    // ignored.
                    if (mPresenter != null) {
                        mCurPage = PAGE_INDEX_START;
                        onLoadMoreRequested();
                    }
                }
            }
        }
    };
    private LinearLayoutManager mLayoutManager;
    private View mRootView;
    private int mCurrentPosition;

    /**
     * Starts every sort button at its _ASC default, so the first tap on any button switches it to
     * _DESC.
     */
    public ExhibitorFragment() {
        mCurrentSortGZD = DEFAULT_SORT_GZD;
        mCurrentSortVIDEO = DEFAULT_SORT_VIDEO;
        mCurrentSortAz = DEFAULT_SORT_AZ;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_main_exhibitor, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // When hosted by FindActorActivity, the fragment registers itself so that activity's
        // filter choices reach onAction.
        if (getActivity() instanceof FindActorActivity) {
            ((FindActorActivity) getActivity()).setFilterActionListener(this);
        }
        // The presenter is created here because onActivityCreated uses it right away to load.
        mPresenter = new ExhibitorPresenter(this);
        return mRootView;
    }

    private void initEvent() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRegisterBus();
        // The layout manager is set before the adapter, and the adapter must exist before any load
        // callback writes rows into it.
        initRecycler();
        initAdapter();
        initEvent();
        showGuideHintView();
        mCurPage = PAGE_INDEX_START;
        mEmptyView.showLoading();
        // The first request goes through the unfiltered call with the current sort and tag,
        // starting at page 1.
        mPresenter.loadExhibitorList(mCurPage, mCurrentSort, mTagId);
        // Matched by the unregister call in onDestroyView.
        BroadcastHelper.getInstance().register(mContext, mReceiver, "com.exhibitors.list.update");


        //刷新是否设置过筛选
        resetFilterDot();

        // Created here and used by onResume, onPause and onHiddenChanged.
        mStatHelper = new PageStatHelper("actorlist");
        mImgToolFilter.setVisibility(mFilterViewVisible);

        // Host intent extra TAG_POSITION, default 0; only the value 3 hides the sort and filter
        // toolbar.
        mCurrentPosition = getActivity().getIntent().getIntExtra("TAG_POSITION", 0);
        if (mCurrentPosition == 3) {
            mMainFuncLayout.setVisibility(View.GONE);
        } else {
            mMainFuncLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showGuideHintView() {
        mPresenter.loadGuideStatus(mContext);
    }

    private void resetFilterDot() {
        // Only acts inside MainActivity: the dot is hidden when no filter is set and shown when
        // mFilterData has entries. A null context skips the whole update.
        if (mContext != null && mContext instanceof MainActivity) {
            if (CollectionUtils.isEmpty(mFilterData)) {
                if (mFilterDotView != null)
                    mFilterDotView.setVisibility(View.GONE);
            } else {
                LogUtils.d("显示红点提示");
                ViewUtils.setVisibility(mFilterDotView, View.VISIBLE);
            }
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        mCurPage = PAGE_INDEX_START;
        mCurrentSort = "";
        // Dropping the pending position lets a new collect toggle start even if an earlier
        // callback never arrived.
        mWaitSyncCollectionPosition = DEFAULT_POSITION;
        // The list is emptied in place, so a filter list handed over by the host through onAction
        // is emptied too; onLoadMoreRequested then takes the unfiltered call.
        if (mFilterData != null) {
            mFilterData.clear();
        }
        resetTabButtonUI();
        //发起请求刷新数据
        this.onLoadMoreRequested();
    }

    /**
     * Empties the filters without reloading; the next load request takes the unfiltered call.
     */
    public void resetFilter() {
        if (mFilterData != null) {
            mFilterData.clear();
        }
    }

    /**
     * 重置 sortbutton ui
     */
    private void resetTabButtonUI() {
        // Each reset also restores that button's sort key to its _ASC default; a reset is skipped
        // while the view is unbound and the TextView is null.
        resetSortGZDUi();
        resetSortVideoUi();
        resetSortAzUi();
    }

    //重置掉视频展商 ui
    private void resetSortVideoUi() {
        if (mTvSortVieo != null) {
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mCurrentSortVIDEO = DEFAULT_SORT_VIDEO;
        }
    }

    //重置掉关注度 ui
    private void resetSortGZDUi() {
        if (mTvSortGZD != null) {
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mCurrentSortGZD = DEFAULT_SORT_GZD;
        }
    }

    //重置掉 A-Z ui
    private void resetSortAzUi() {
        if (mTvSortAz != null) {
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mCurrentSortAz = DEFAULT_SORT_AZ;
        }
    }

    /**
     * This resets to page 1 and keeps the current filters.
     */
    public void refreshDataBySortName(String sortName) {
        mCurPage = PAGE_INDEX_START;
        // Every later request sends this key, including the load-more pages that follow.
        mCurrentSort = sortName;
        onLoadMoreRequested();
    }

    private void initAdapter() {
        mAdapter = new ExhibitorV2Adapter(getActivity(), mDataSource);
        mAdapter.openLoadAnimation();
        mAdapter.enableLoadMoreEndClick(true);
        mAdapter.setEnableLoadMore(true);
        // The adapter calls onLoadMoreRequested when more rows are wanted; mCurPage then names the
        // next page to fetch.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);//下次下拉加载的事件
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtils.isNetworkReady(mContext)) return;
                ExhibitorListData itemData = mAdapter.getData().get(position);
                if (itemData == null) return;
                StatisticsHelper.onExhibitorItemClick(mContext, getUserId(), itemData.getActorId(), StringUtils2.safeString(itemData.getAtrName()), getUserMobile());
                //记录进入详情的 item position，用于返回后更新收藏状态
                mPositionItemInDetail = position;
                mActorIdInDetail = itemData.getActorId();
                ExhibitorNavigator.openDetail(mContext, itemData);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeated taps on any child view are dropped.
                if (ClickUtils.isFastClick()) return;
                if(view.getId() == R.id.tv_exhibitor_item_invite){//邀约-立即邀约
                    if (ContextStateChecker.isRestricted(mContext)) return;
                    // Only exhibitors not yet invited open the invitation editor; the id passed is
                    // getId(), while item clicks use getActorId().
                    if(!mAdapter.getData().get(position).isInvite()){
                        String corporationName = mAdapter.getData().get(position).getName();
                        String actorId = String.valueOf(mAdapter.getData().get(position).getId());
                        InvitationEditActivity.start(mContext, new InvitationIntentExtra(actorId,corporationName,"","",""));
                    }
                }else if(view.getId() == R.id.tv_exhibitor_item_message){//留言-留言
                    if (ContextStateChecker.isRestricted(mContext)) return;
                    ExhibitorListData listData = mAdapter.getData().get(position);
                    String actorId = String.valueOf(listData.getId());
                    EmployeeListActivity.Companion.getInstance(App.getInstance(), actorId, listData.getAtrLogo(), "");
                }else if (view.getId() == R.id.tv_item_tag_switch) {//展开/收起
                    mAdapter.toggleTags(position);
                } else if (view.getId() == R.id.iv_item_image_second || view.getId() == R.id.iv_item_image_third) {//查看大图
                    ExhibitorListData listListData = mAdapter.getData().get(position);
                    List<String> url = listListData.getImageUrls();
                    int pos = 0;//展商如果是否有视频的原因，这里图片下标要特殊处理
                    // With a video the first slot shows the video, so the second and third images
                    // map to urls 0 and 1; without one the first slot shows url 0, so they map to
                    // 1 and 2. Example: no video and the third image tapped gives pos 2, shown
                    // only if the list has at least 3 urls.
                    if (listListData.isVideoExist()) {
                        if (view.getId() == R.id.iv_item_image_second) pos = 0;
                        else pos = 1;
                    } else {
                        if (view.getId() == R.id.iv_item_image_second) pos = 1;
                        else pos = 2;
                    }

                    // Nothing opens when the url list is null or too short for pos.
                    if (url != null && url.size() > pos) {
                        String urlStr = url.get(pos);
                        List<String> oneUrl = new ArrayList<>();
                        oneUrl.add(urlStr);
                        PicScanActivity.start(mContext, PhotoInfo.create(oneUrl, null, pos));
                    }
                } else if (view.getId() == R.id.fl_item_video_root) {
                    ExhibitorListData itemData = mAdapter.getData().get(position);
                    // Plays the advert video when there is one, otherwise opens the first image if
                    // any exists.
                    if (itemData.isVideoExist()) {
                        VideoPlayerActivity.start(mContext, itemData.getAdvertsVideo());
                    } else {//没有视频播放首图
                        List<String> url = itemData.getImageUrls();
                        if (!CollectionUtils.isEmpty(url)) {
                            String urlStr = url.get(0);
                            List<String> oneUrl = new ArrayList<>();
                            oneUrl.add(urlStr);
                            PicScanActivity.start(mContext, PhotoInfo.create(oneUrl, null, 0));
                        }
                    }
                } else if(view.getId() == R.id.rl_collection)  {
                    changeCollectState(position);
                }

            }
        });

    }

    private void changeCollectState(int position) {
        // The click is recorded before the network check, so it is logged even when no request is
        // sent.
        StatisticsHelper.onExhibitorCollectClick(mAdapter.getData().get(position).getId());

        if (com.shuyu.gsyvideoplayer.utils.NetworkUtils.isAvailable(App.getInstance().getApplicationContext())) {
            // Only one collect request may be pending; a second tap while waiting is only logged,
            // not queued.
            if (mWaitSyncCollectionPosition == DEFAULT_POSITION) {
                ExhibitorListData actor = mAdapter.getData().get(position);
                // Sends the opposite of the row's current state; the row itself changes only when
                // onCallbackAddCollection or onCallbackCancleCollection reports success.
                mPresenter.changeCollection(!actor.getCollected(), actor.getCollectionId(), "ACTOR", actor.getId());
                // The callbacks read this position to find the row to update.
                mWaitSyncCollectionPosition = position;
            } else {
                LogUtils.d(getString(R.string.toast_collect_wait));
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }
    }

    private void initRecycler() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Toggles this button between EXHIBITOR_PAGE_VIEW_DESC and _ASC, resets the other two buttons
     * to their defaults, then reloads page 1 with the chosen key. Example: from the default _ASC a
     * tap gives _DESC with a down arrow, a second tap gives _ASC with an up arrow. Without network
     * only a toast shows and nothing changes.
     */
    @OnClick(R.id.tv_main_tool_guanzhudu)
    public void onSortGuanZhuDu(View v) {
        if (!com.shuyu.gsyvideoplayer.utils.NetworkUtils.isAvailable(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        if (mCurrentSortGZD.equals("EXHIBITOR_PAGE_VIEW_DESC")) {
            mCurrentSortGZD = "EXHIBITOR_PAGE_VIEW_ASC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            mCurrentSortGZD = "EXHIBITOR_PAGE_VIEW_DESC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetSortVideoUi();
        resetSortAzUi();
        refreshDataBySortName(mCurrentSortGZD);
    }

    /**
     * Same toggle as onSortGuanZhuDu, for the video keys EXHIBITOR_ADVERTS_VIDEO_DESC and _ASC.
     */
    @OnClick(R.id.tv_main_tool_video)
    public void onSortVideo(View v) {
        if (!com.shuyu.gsyvideoplayer.utils.NetworkUtils.isAvailable(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        if (mCurrentSortVIDEO.equals("EXHIBITOR_ADVERTS_VIDEO_DESC")) {
            mCurrentSortVIDEO = "EXHIBITOR_ADVERTS_VIDEO_ASC";
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            mCurrentSortVIDEO = "EXHIBITOR_ADVERTS_VIDEO_DESC";
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetSortGZDUi();
        resetSortAzUi();
        refreshDataBySortName(mCurrentSortVIDEO);
    }


    /**
     * Same toggle as onSortGuanZhuDu, for the initial-letter keys EXHIBITOR_INITIAL_DESC and _ASC.
     */
    @OnClick(R.id.tv_main_tool_az)
    public void onSortAz(View v) {
        if (!com.shuyu.gsyvideoplayer.utils.NetworkUtils.isAvailable(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        if (mCurrentSortAz.equals("EXHIBITOR_INITIAL_DESC")) {
            mCurrentSortAz = "EXHIBITOR_INITIAL_ASC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            mCurrentSortAz = "EXHIBITOR_INITIAL_DESC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetSortGZDUi();
        resetSortVideoUi();
        refreshDataBySortName(mCurrentSortAz);
    }

    @OnClick(R.id.iv_main_tool_export)
    public void onExportClick(View v) {
        if (ClickUtils.isFastClick()) return;

        if (!NetworkUtils2.isConnected(mContext)) return;

        // The current filter selection becomes answer ids sent as the actorId extra, next to the
        // fixed pageType extra.
        mFilterIds = FilterV2Activity.answerIdsOf(mFilterData);
        Intent intent = new Intent(mContext, ExportDataActivity.class);
        intent.putExtra("pageType", 10);
        intent.putExtra("actorId", mFilterIds);
        startActivity(intent);
    }

    /**
     * Opens the filter panel through whichever host activity supports it; other hosts do nothing.
     */
    @OnClick(R.id.iv_main_tool_filter)
    public void onHandleFilter(View v) {
        if(mContext == null) return;

        if(mContext instanceof FindActorActivity){
            ((FindActorActivity) mContext).openFilter();
        } else if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).showFilter();
        }

    }

    private void setCount(int entityCount) {
        // The count is passed as a string argument to the format held in the string resource.
        mTextCount.setText(String.format(mExhibitorCountStat, String.valueOf(entityCount)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife unbinding clears the bound views, which is why several helpers check them
        // for null.
        mUnbinder.unbind();
        // Undoes the EventBus and broadcast registrations from onActivityCreated and detaches the
        // presenter.
        EventBus.getDefault().unregister(this);
        BroadcastHelper.getInstance().unregister(mReceiver);
        mPresenter.detach();

        // Only a MainActivity host is asked to remove the listener.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeFilterActionListener(this);
        }
        //清理筛选界面缓存
        FilterV2Activity.clearFilterCache("ACTOR_LIST");
        mFilterIds = "";
        if (mFilterData != null && !mFilterData.isEmpty()) {
            mFilterData.clear();
        }


    }

    @Override
    public void showGuideStatus(boolean show) {

    }

    @Override
    public void onLoadMoreRequested() {
        LogUtils.d("lyl onLoadMoreRequested");
        if (CollectionUtils.isEmpty(mFilterData)) {
            mPresenter.loadExhibitorList(mCurPage, mCurrentSort, mTagId);
        } else {
            mPresenter.loadFilteredExhibitorList(mCurPage, mFilterData, mTagId, mCurrentSort);
        }
    }

    public void setPresenter(Object presenter) {
    }

    @Override
    public void onAction(String action, int position, String resutl) {
        if(TextUtils.isEmpty(action)) return;
        if(action.equals("HomePage")){

        }

    }

    /**
     * On TAG_INDEX_EXHIBITOR adopts the host's filter list by reference, reloads from page 1 and
     * updates the filter dot; other actions are ignored.
     */
    @Override
    public void onAction(String action, int position, List<FilterExhibitorData> filterData) {
        if(TextUtils.isEmpty(action)) return;
        if(action.equals("TAG_INDEX_EXHIBITOR")){
            mFilterData = filterData;
            mCurPage = PAGE_INDEX_START;
            onLoadMoreRequested();
            resetFilterDot();
        }

    }

    /**
     * Joins each row's actor id with commas and trims the final comma; rows a and b give "a,b",
     * and an empty list gives "".
     */
    private String createActorId() {
        List<ExhibitorListData> listDatas = mAdapter.getData();
        StringBuilder actorId = new StringBuilder();
        for (int i = 0,len = listDatas.size(); i < len; i++) {
            String id = listDatas.get(i).getActorId();
            if (listDatas.size() > 0) {
                actorId.append(id);
                actorId.append(',');
            }

        }

        return listDatas.size() > 0 ? actorId.toString().substring(0, actorId.length() - 1) : "";
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        // The event is posted before the validity check, so it goes out even when the fragment is
        // no longer valid.
        EventBus.getDefault().post(new MessageEvent(2));
        LogUtils.d("lyl onLoadFirstDataEmpty");
        if (FragmentUtils.isInvalid(this)) return;

        setRefreshOver();
        // A cached empty result leaves the view as it is; only a network result shows the empty
        // view.
        if (!isCache) {
            //显示空视图
            if (mEmptyView != null) {
                mEmptyView.showEmpty();
            }
        }
    }

    /**
     * Appends a following page. An empty page ends load-more and adds the end footer; otherwise
     * rows are appended and mCurPage advances, so after page 1 mCurPage is 2 and a non-empty page
     * 2 makes it 3.
     */
    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasNextPage, Collection data) {
        LogUtils.d("lyl onLoadMoreDataSuccess");
        EventBus.getDefault().post(new MessageEvent(2));
        hiddenEmptyView();
        if (FragmentUtils.isInvalid(this)) return;
        //清除所有页脚
        mAdapter.removeAllFooterView();

        if (CollectionUtils.isEmpty(data)) {
            mAdapter.loadMoreEnd(true);
            mAdapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
        } else {
            Collection addList = CollectionUtils.normalize(data);
            mAdapter.addData(addList);
            mAdapter.loadMoreComplete();
            mCurPage++;
        }
    }

    /**
     * Refreshes the filter dot each time the fragment becomes visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //刷新过滤选项
            resetFilterDot();
        }
    }

    /**
     * Replaces all rows with the first page. A cached result ends load-more and leaves mCurPage
     * unchanged; a network result keeps or ends paging by hasNextPage and advances mCurPage.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasNextPage, Collection data) {
        LogUtils.d("lyl onLoadFirstDataSuccess");
        EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentUtils.isInvalid(this)) return;
        //清除所有页脚
        mAdapter.removeAllFooterView();
        setRefreshOver();
        hiddenEmptyView();
        mAdapter.notifyDataSetChanged();
        // The result of normalize is cast to List for setNewData, so it must be a List.
        Collection sortData = CollectionUtils.normalize(data);
        mAdapter.setNewData((List) sortData);

        if (!isCache) {

            if (hasNextPage) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(true);
                mAdapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
            }
            mCurPage++;
        } else {
            mAdapter.loadMoreEnd(true);
        }


    }

    /**
     * Cache read failures are ignored. A failed first page shows a retry error view when the list
     * is empty, or a toast with the server message (else the no-network-with-cache string) when
     * rows are shown; a failed later page marks load-more as failed.
     */
    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean firstPage, String err) {
        LogUtils.d("lyl onLoadDataFailed isCache: " + isCache);
        EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentUtils.isInvalid(this)) return;

        if (!isCache) {
            setRefreshOver();
            if (firstPage) {
                if (CollectionUtils.isEmpty(mAdapter.getData())) {
                    if (mEmptyView != null) {
                        mEmptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isNetworkReady(mContext)) return;
                                mEmptyView.showLoading();
                                // mCurPage only advances on success, so the retry asks again for
                                // the page that failed.
                                onLoadMoreRequested();
                            }
                        });
                    }
                } else {
                    showSafeToast(TextUtils.isEmpty(err) ? mNetWorkUnused : err);
                }
            } else {
                mAdapter.enableLoadMoreEndClick(true);
                mAdapter.loadMoreFail();
            }
        }

    }

    @Override
    public void onExhibitorCount(int count) {
        setCount(count);
    }

    /**
     * The RecyclerView is reported as the scrolling child and the toolbar as the other view to the
     * nested scroll container.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public View getOtherView() {
        return mMainFuncLayout;
    }

    private void initRegisterBus() {
        EventBus.getDefault().register(this);
    }

    private void setRefreshOver() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(CollectEvent collectEvent) {
        LogUtils.d("lyl collectEvent : " + collectEvent);
        // Runs on the main thread and handles only TYPE_EXHIBITOR events; if the saved actor is no
        // longer in the list, for example after a reload, nothing changes.
        if (collectEvent.getType().equals("TYPE_EXHIBITOR")) {
            // The row is looked up by the actor id saved when the detail page was opened, not by
            // the collect id in the event.
            int position = findPositionByActorId(mActorIdInDetail);
            if (position < 0) return;
            // The found row replaces the position saved at click time, since the list may have
            // changed in between.
            mPositionItemInDetail = position;
            mAdapter.getData().get(mPositionItemInDetail).setCollected(collectEvent.isAdd());
            mAdapter.getData().get(mPositionItemInDetail).setCollectionId(collectEvent.getCollectId());
            mAdapter.notifyItemChanged(mPositionItemInDetail);
        }
    }

    /**
     * Linear scan for the first row with the matching actor id; null rows are skipped, and an
     * empty id or no match returns -1.
     */
    private int findPositionByActorId(String actorId) {
        if (TextUtils.isEmpty(actorId)) return -1;
        List<ExhibitorListData> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && TextUtils.equals(data.get(i).getActorId(), actorId)) return i;
        }
        return -1;
    }

    /**
     * On success marks the pending row collected and stores the new collect id; a failure only
     * shows a toast. An exception from the lookup, such as get(-1) when nothing is pending, is
     * printed and swallowed, and the pending position is cleared in every case so a new toggle can
     * start.
     */
    @Override
    public void onCallbackAddCollection(boolean success, String collectid, String msg) {
        LogUtils.d("lyl onCallbackAddCollection success: " + success + " id: " + collectid + " msg: " + msg);

        if (success) {
            try {
                ((ExhibitorListData) mAdapter.getData().get(mWaitSyncCollectionPosition)).setCollected(true);
                ((ExhibitorListData) mAdapter.getData().get(mWaitSyncCollectionPosition)).setCollectionId(collectid);
                mAdapter.notifyItemChanged(mWaitSyncCollectionPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            showToast(getString(R.string.toast_collection_failed));
        }

        mWaitSyncCollectionPosition = DEFAULT_POSITION;
    }

    /**
     * Same flow as the add callback, but only sets collected to false and keeps the stored collect
     * id.
     */
    @Override
    public void onCallbackCancleCollection(boolean success, String collectid, String msg) {
        LogUtils.d("lyl onCallbackCancleCollection success: " + success + " id: " + collectid + " msg: " + msg);
        if (success) {
            try {
                ((ExhibitorListData) mAdapter.getData().get(mWaitSyncCollectionPosition)).setCollected(false);
                mAdapter.notifyItemChanged(mWaitSyncCollectionPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        mWaitSyncCollectionPosition = DEFAULT_POSITION;
    }

    /**
     * Drops empty messages, and any toast once the fragment is detached.
     */
    private void showSafeToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;

        if (!isDetached()) {
            showToast(msg);
        }

    }

    private void hiddenEmptyView() {
        //关闭空页面
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }

    /**
     * Page stats follow resume, pause and hide changes; the list-show event is sent on resume and
     * each time the fragment is shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        mStatHelper.onResume();
        StatisticsHelper.onExhibitorListShow(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        mStatHelper.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mStatHelper.onHiddenChanged(hidden);

        if (!hidden) {
            StatisticsHelper.onExhibitorListShow(mContext);
        }
    }


    public void filterButtonVisible(int visible) {
        mFilterViewVisible = visible;
    }

    /**
     * The tag takes effect with the next request; this method does not reload.
     */
    public void setBrandTagId(String tagId) {
        mTagId = tagId;
    }
}
