/*
 * Shows a paged exhibitor list limited to one exhibition floor, whose id is read from the host
 * activity's intent and wrapped into a default filter list. List loads send the floor, the page
 * counter mCurPage and either the user's filter list or that default to the presenter, which is
 * built with this fragment as its view; the overridden load callbacks fill the adapter and advance
 * mCurPage. Sort buttons flip between ascending and descending keys and reload from page 1. Row
 * taps open invitations, messaging, images or videos, or toggle a collection. Setup runs in
 * onCreateView and then onActivityCreated, and onDestroyView undoes the bindings and
 * registrations.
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
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorCollectContract;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorListContract;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ExhibitorV2Adapter;
import com.brivomex.imaster.exhibit.exhibitor.presenter.ExhibitorPresenterImplV2;
import com.brivomex.imaster.exhibit.export.view.ExportDataActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.ExhibitorActivity;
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
 * 展商列表界面Fragment
 */
public class ExhibitorByMapFragment extends EFBaseUserInfoFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        ExhibitorCollectContract.CollectCallback, FilterActionListener,
        ScrollableContainer {
    /**
     * Starting page-view sort key; onSortGuanZhuDu flips between this ascending key and the
     * matching descending one.
     */
    public static final String DEFAULT_SORT_GZD = "EXHIBITOR_PAGE_VIEW_ASC";
    public static final String DEFAULT_SORT_VIDEO = "EXHIBITOR_ADVERTS_VIDEO_ASC";
    /**
     * Intent extra key for the floor id that obtainIntent reads from the host activity.
     */
    public static final String EXHIBITION_FLOOR = "EXHIBITION_FLOOR";
    @BindView(R.id.ll_exhibitor_root)
    AutoLinearLayout llExhibitorRoot;
    @BindString(R.string.work_invite_unable)
    String mInviteFunUnable;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    @BindView(R.id.mv_filter_used)
    MsgView mFilterDotView;
    /**
     * Current page-view sort key; resetSortGZDUi restores the default only when its TextView is
     * bound.
     */
    public String mCurrentSortGZD = DEFAULT_SORT_GZD;
    public String mCurrentSortVIDEO = DEFAULT_SORT_VIDEO;
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    /**
     * Value of mWaitSyncCollectionPosition that means no collection request is in flight.
     */
    public static final int DEFAULT_POSITION = -1;
    public static final int PAGE_INDEX_START = 1;

    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;

    @BindView(R.id.rv_main_exhibitor_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;
    @BindView(R.id.layout_main_toolbar_fun)
    RelativeLayout mMainFuncLayout;
    private Unbinder mUnbinder;
    private LinearLayoutManager mLayoutManager;
    /**
     * Row index whose collection toggle is waiting for a presenter callback, or -1 when none.
     * While it is set, changeCollectState ignores new taps, and both collection callbacks reset it
     * whether the request succeeded or not.
     */
    private int mWaitSyncCollectionPosition = -1;
    private ExhibitorListContract.ExhibitorListPresenter mPresenter;
    private ExhibitorV2Adapter mAdapter;

    @BindView(R.id.tv_main_tool_guanzhudu)
    TextView mTvSortGZD;

    @BindView(R.id.tv_main_tool_video)
    TextView mTvSortVieo;

    @BindView(R.id.iv_main_tool_export)
    TextView mImgToolExport;

    @BindView(R.id.iv_main_tool_filter)
    TextView mImgToolFilter;

    @BindView(R.id.tv_main_exhibitor_count)
    TextView mTextCount;
    @BindString(R.string.exhibitor_count_statistics)
    String mExhibitorCountStat;
    /**
     * Initial backing list for the adapter; rows are always read back through mAdapter.getData()
     * rather than through this field.
     */
    private List<ExhibitorListData> mDataSource = new ArrayList<>();
    /**
     * 当前页
     */
    private int mCurPage = PAGE_INDEX_START;
    private int mCurType = 0;

    /**
     * Sent as the actorId extra by onExportClick and set to an empty string in onDestroyView.
     */
    private String mFilterIds;
    /**
     * 过滤信息
     */
    private List<FilterExhibitorData> mFilterData;

    /**
     * Holds a single entry whose answer ids contain only the floor id; list loads use it whenever
     * mFilterData is null or empty.
     */
    private List<FilterExhibitorData> mDefaultFilterData = new ArrayList<>();

    private View mRootView;

    /**
     * Created at the end of onActivityCreated, which runs before the onResume, onPause and
     * onHiddenChanged calls that use it.
     */
    private PageStatHelper mStatHelper;

    /**
     * 广播监听器
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // On the list-update broadcast, page 1 is reloaded with the default floor filter
                // only, so any user filter in mFilterData is not applied to this reload.
                if (TextUtils.equals("com.exhibitors.list.update", intent.getAction())) {
                    if (mPresenter != null) {
                        mCurPage = PAGE_INDEX_START;
                        mPresenter.loadExhibitorList(mCurrentExhibitionFloor, mCurPage, mDefaultFilterData);
                    }
                }
            }
        }
    };
    private int mPositionItemInDetail;

    /**
     * Row last opened in the detail screen. collectEvent finds it again with indexOf, so its
     * position stays correct after the list reloads; if the row is gone, the event is ignored.
     */
    private ExhibitorListData mItemInDetail;

    /**
     * Floor id sent with every request; getStringExtra gives null when the extra is absent, and
     * then the default filter holds a null id.
     */
    private String mCurrentExhibitionFloor = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_exhibitor, container, false);
        mRootView = rootView;
        mUnbinder = ButterKnife.bind(this, rootView);
        // The sort, export and filter toolbar is hidden here, yet getOtherView still returns it to
        // the scroll container.
        mMainFuncLayout.setVisibility(View.GONE);
        // Only an ExhibitorActivity host receives this fragment as its filter listener, which
        // routes filter results into onAction.
        if (getActivity() instanceof ExhibitorActivity) {
            ((ExhibitorActivity) getActivity()).setFilterActionListener(this);
        }
        // The presenter and the default filter must both exist before onActivityCreated issues the
        // first load.
        mPresenter = new ExhibitorPresenterImplV2(this);
        obtainIntent();
        return rootView;
    }

    private void obtainIntent() {
        // Needs the fragment to be attached, because getActivity() is dereferenced directly;
        // onCreateView is the only caller.
        mCurrentExhibitionFloor = getActivity().getIntent().getStringExtra(EXHIBITION_FLOOR);
        FilterExhibitorData filterExhibitorData = new FilterExhibitorData();
        List<String> ids = new ArrayList<>();
        ids.add(mCurrentExhibitionFloor);
        filterExhibitorData.setAnswerIds(ids);
        mDefaultFilterData.add(filterExhibitorData);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus registration happens here and is undone in onDestroyView, which keeps the two
        // calls paired per view.
        initRegisterBus();
        initRecycler();
        initAdapter();
        initEvent();
        //显示弹框
        showGuideHintView();
        // Page 1, the loading state and the default floor filter make up the first request; the
        // first-page callbacks later replace the loading view.
        mCurPage = PAGE_INDEX_START;
        mEmptyView.showLoading();
        mPresenter.loadExhibitorList(mCurrentExhibitionFloor, mCurPage, mDefaultFilterData);
        // Registered after the first load so a broadcast can only trigger a reload once the
        // adapter exists.
        BroadcastHelper.getInstance().register(mContext, mReceiver, "com.exhibitors.list.update");
        resetFilterDot();
        // 页面统计帮助类
        this.mStatHelper = new PageStatHelper("actorlist");
    }


    private void showGuideHintView() {
        mPresenter.showGuideHint(mContext);
    }

    private void resetFilterDot() {
        // The red filter dot is managed only when the context is a MainActivity: it is hidden for
        // an empty user filter and shown otherwise.
        if (this.mContext != null && this.mContext instanceof MainActivity) {
            if (CollectionUtils.isEmpty(this.mFilterData)) {
                if (this.mFilterDotView != null) {
                    this.mFilterDotView.setVisibility(View.GONE);
                }

            } else {
                LogUtils.log("显示红点提示");
                ViewUtils.setVisibility(this.mFilterDotView, View.VISIBLE);
            }

        }
    }

    /**
     * Resets paging and any pending collection, empties the user filter and restores both sort
     * buttons. It then goes through onLoadMoreRequested, which now picks the default floor filter
     * and asks for page 1.
     */
    public void refreshData() {
        mCurPage = PAGE_INDEX_START;
        mWaitSyncCollectionPosition = DEFAULT_POSITION;
        if (this.mFilterData != null) {
            // Clears, in place, the list instance received in onAction rather than replacing it.
            this.mFilterData.clear();
        }
        resetTabButtonUI();
        onLoadMoreRequested();
    }

    /**
     * Empties the user filter without reloading, so the change takes effect on the next load.
     */
    public void resetFilter() {
        if (this.mFilterData != null) {
            this.mFilterData.clear();
        }
    }


    private void resetTabButtonUI() {
        resetSortGZDUi();
        resetSortVideoUi();
    }

    private void resetSortVideoUi() {
        if (mTvSortVieo != null) {
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            this.mCurrentSortVIDEO = DEFAULT_SORT_VIDEO;
        }
    }

    private void resetSortGZDUi() {
        if (mTvSortGZD != null) {
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            this.mCurrentSortGZD = DEFAULT_SORT_GZD;
        }
    }


    /**
     * Sorted loads send the floor and sort key but no filter list. mCurPage advances only in the
     * success callbacks.
     */
    public void refreshDataBySortName(String sortName) {
        mCurPage = PAGE_INDEX_START;
        mPresenter.loadExhibitorListBySort(mCurrentExhibitionFloor, mCurPage, sortName);
    }

    private void initAdapter() {
        mAdapter = new ExhibitorV2Adapter(getActivity(), mDataSource);
        mAdapter.openLoadAnimation();
        mAdapter.enableLoadMoreEndClick(true);
        mAdapter.setEnableLoadMore(true);
        // Tying the listener to the RecyclerView lets the adapter call onLoadMoreRequested when
        // the user scrolls to the end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        // 设置监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtils.isClickable(mContext)) return;

                ExhibitorListData exhibitorListData = mAdapter.getData().get(position);
                if (exhibitorListData == null) return;


                //统计
                StatisticsHelper.clickActor(mContext, getUserId(), exhibitorListData.getActorId(),
                        StringUtils2.toSafeString(exhibitorListData.getAtrName()),
                        getUserMobile());

                // Remembered so that a collection change made in the detail screen can be mirrored
                // by collectEvent.
                mPositionItemInDetail = position;
                mItemInDetail = exhibitorListData;

                ExhibitorNavigator.toExhibitorDetail(mContext, exhibitorListData);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastDoubleClick()) return;

                //邀请
                if (view.getId() == R.id.tv_exhibitor_item_invite) {
                    // Invite and message actions both stop early when the context is restricted.
                    if (ContextStateChecker.isRestricted(mContext)) return;

                    // Already-invited rows do nothing. The invitation uses getId() as the actor
                    // id, while the click statistics use getActorId().
                    if (!mAdapter.getData().get(position).isInvite()) {
                        String actorName = mAdapter.getData().get(position).getName();
                        String actorId = String.valueOf(mAdapter.getData().get(position).getId());


                        InvitationIntentExtra extra = new InvitationIntentExtra(actorId, actorName, "", "", "");
                        InvitationEditActivity.start(mContext, extra);
                    }
                } else if (view.getId() == R.id.tv_exhibitor_item_message) {  //消息
                    if (ContextStateChecker.isRestricted(mContext)) return;
                    ExhibitorListData ed = mAdapter.getData().get(position);
                    String actorId = String.valueOf(ed.getId());
                    // Uses the application instance rather than the fragment's context to open the
                    // employee list.
                    EmployeeListActivity.Companion.getInstance(App.getInstance(), actorId, ed.getAtrLogo(), "");
                } else if (view.getId() == R.id.tv_item_tag_switch) {
                    mAdapter.toggleTags(position);
                } else if (view.getId() == R.id.iv_item_image_second || view.getId() == R.id.iv_item_image_third) {
                    ExhibitorListData ed = mAdapter.getData().get(position);
                    List<String> imgList = ed.getImageUrls();
                    // With a video, the first media slot holds the video, so the second and third
                    // image views show images 0 and 1. Without a video, image 0 fills that slot,
                    // so they show 1 and 2. For example, with no video and two images, tapping the
                    // third view gives index 2, the size check fails, and nothing opens.
                    int index = 0;
                    if (ed.isVideoExist()) {
                        index = view.getId() == R.id.iv_item_image_second ? 0 : 1;
                    } else {
                        index = view.getId() == R.id.iv_item_image_second ? 1 : 2;
                    }
                    if (imgList == null || imgList.size() <= index)
                        return;
                    String url = imgList.get(index);
                    List<String> list = new ArrayList<>();
                    list.add(url);
                    PicScanActivity.start(mContext, PhotoInfo.create(list, null, index));
                } else if (view.getId() == R.id.fl_item_video_root) {
                    ExhibitorListData ed = mAdapter.getData().get(position);
                    // The first slot plays the video when one exists; otherwise it opens image 0,
                    // and only when the image list is not empty.
                    if (ed.isVideoExist()) {
                        VideoPlayerActivity.start(mContext, ed.getAdvertsVideo());
                    } else {
                        List<String> imgList = ed.getImageUrls();
                        if (!CollectionUtils.isEmpty(imgList)) {
                            String url = imgList.get(0);
                            List<String> list = new ArrayList<>();
                            list.add(url);
                            PicScanActivity.start(mContext, PhotoInfo.create(list, null, 0));
                        }
                    }
                } else if (view.getId() == R.id.rl_collection) {
                    changeCollectState(position);
                }
            }
        });

    }

    private void changeCollectState(int position) {
        // The statistic is recorded before the network check, so offline taps are counted too.
        StatisticsHelper.statisticsCollect(mAdapter.getData().get(position).getId());
        if (com.shuyu.gsyvideoplayer.utils.NetworkUtils.isAvailable(App.getInstance().getApplicationContext())) {
            //收藏
            if (mWaitSyncCollectionPosition == DEFAULT_POSITION) {
                ExhibitorListData exhibitorListData = mAdapter.getData().get(position);
                // Asks for the opposite of the row's current state. The collection id is passed so
                // an existing collection can be cancelled, with type "ACTOR".
                mPresenter.updateCollection(!exhibitorListData.getCollected(),
                        exhibitorListData.getCollectionId(), "ACTOR", exhibitorListData.getId());
                mWaitSyncCollectionPosition = position;
            } else {
                LogUtils.log(getString(R.string.toast_collect_wait));
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }
    }

    private void initEvent() {

    }

    private void initRecycler() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @OnClick(R.id.tv_main_tool_guanzhudu)
    public void onSortGuanZhuDu(View view) {
        if (!com.shuyu.gsyvideoplayer.utils.NetworkUtils.isAvailable(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        // Starting from the ascending default, the first tap switches to descending with a down
        // arrow and the second tap switches back. Any value other than the descending key counts
        // as ascending.
        if (mCurrentSortGZD.equals("EXHIBITOR_PAGE_VIEW_DESC")) {
            mCurrentSortGZD = "EXHIBITOR_PAGE_VIEW_ASC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            mCurrentSortGZD = "EXHIBITOR_PAGE_VIEW_DESC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        // Resetting the video sort keeps only one sort button active at a time.
        resetSortVideoUi();
        refreshDataBySortName(mCurrentSortGZD);
    }

    @OnClick(R.id.tv_main_tool_video)
    public void onSortVideo(View view) {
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
        refreshDataBySortName(mCurrentSortVIDEO);
    }

    @OnClick(R.id.iv_main_tool_export)
    public void onExportClick(View view) {
        if (ClickUtils.isFastDoubleClick()) return;
        if (!NetworkUtils2.isAvailable(mContext)) return;
        String searchKey = mFilterIds;
        Intent intent = new Intent(mContext, ExportDataActivity.class);
        // The export screen receives page type 10 and the filter id string as its actorId.
        intent.putExtra("pageType", 10);
        intent.putExtra("actorId", searchKey);
        startActivity(intent);
    }

    @OnClick(R.id.iv_main_tool_filter)
    public void onHandleFilter(View view) {
        if (mContext == null) return;
        // Opening the filter panel works only when the context is a FindActorActivity; any other
        // host ignores the tap.
        if (mContext instanceof FindActorActivity) {
            ((FindActorActivity) mContext).openFilter();
        }
    }


    private void setCount(int count) {
        // The count is formatted into the statistics string as text.
        mTextCount.setText(String.format(mExhibitorCountStat, String.valueOf(count)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, so later callbacks depend on the FragmentUtils.isInvalid checks
        // and the null checks on bound views.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        BroadcastHelper.getInstance().unregister(mReceiver);
        mPresenter.detachView();

        // Only a MainActivity host is asked to remove this listener.
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).removeFilterActionListener(this);
        }
        // Clears the filter cache stored under "ACTOR_LIST" along with the local filter state, so
        // a recreated view starts unfiltered.
        FilterV2Activity.clearFilterCache("ACTOR_LIST");
        mFilterIds = "";
        if (mFilterData != null && !mFilterData.isEmpty()) {
            mFilterData.clear();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtils.log("lyl onLoadMoreRequested");
        // A non-empty user filter overrides the default floor filter. The current mCurPage is sent
        // unchanged: after a first page succeeds it is 2, so the next scroll asks for page 2.
        if (CollectionUtils.isEmpty(mFilterData)) {
            mPresenter.loadExhibitorList(this.mCurrentExhibitionFloor, mCurPage, mDefaultFilterData);
        } else {
            mPresenter.loadExhibitorList(this.mCurrentExhibitionFloor, mCurPage, mFilterData);
        }
    }

    /**
     * Public entry that picks the filter the same way as onLoadMoreRequested, without logging.
     */
    public void loadDataFromServer() {
        if (CollectionUtils.isEmpty(mFilterData)) {
            mPresenter.loadExhibitorList(this.mCurrentExhibitionFloor, mCurPage, mDefaultFilterData);
        } else {
            mPresenter.loadExhibitorList(this.mCurrentExhibitionFloor, mCurPage, mFilterData);
        }
    }

    @Override
    public void initData() {

    }

    public void setPresenter(Object presenter) {

    }


    @Override
    public void showGuideStatus(boolean show) {

    }


    @Override
    public void onAction(String action, int type, String value) {
        if (!TextUtils.isEmpty(action) && action.equals("HomePage")) {

        }
    }

    @Override
    public void onAction(String action, int type, List<FilterExhibitorData> value) {
        // Only "TAG_INDEX_EXHIBITOR" actions apply. The received list is kept by reference, page 1
        // is reloaded with it, and the filter dot is updated.
        if (!TextUtils.isEmpty(action) && action.equals("TAG_INDEX_EXHIBITOR")) {
            mFilterData = value;
            mCurPage = PAGE_INDEX_START;
            onLoadMoreRequested();
            resetFilterDot();
        }
    }

    /********************************事件处理************************************/

    /**
     * 获取展商id
     */
    private String createActorId() {
        // Joins each row's actor id with commas and cuts the trailing comma: rows "A" and "B" give
        // "A,B", and an empty list gives "". A null id is appended as the text "null".
        List<ExhibitorListData> list = mAdapter.getData();
        StringBuilder actorId = new StringBuilder();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            ExhibitorListData data = list.get(i);
            String id = data.getActorId();

            if (list.size() > 0) {

                actorId.append(id);
                actorId.append(',');
            }
        }

        return list.size() > 0 ? actorId.toString().substring(0, actorId.length() - 1) : "";
    }


    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        // The MessageEvent(2) is posted before the validity check, so subscribers hear about every
        // finished load even when the view is gone.
        EventBus.getDefault().post(new MessageEvent(2));
        LogUtils.log("lyl onLoadFirstDataEmpty");
        if (FragmentUtils.isInvalid(this)) return;

        setRefreshOver();

        // Only a non-cache empty result shows the empty view; an empty cache result leaves the
        // loading view in place.
        if (!isCache && mEmptyView != null)

            mEmptyView.showEmpty();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection data) {
        LogUtils.log("lyl onLoadFirstDataSuccess");
        EventBus.getDefault().post(new MessageEvent(2));
        // Every later adapter call needs a live view, so the method stops here once the fragment
        // is invalid.
        if (FragmentUtils.isInvalid(this)) return;

        mAdapter.removeAllFooterView();
        setRefreshOver();
        hiddenEmptyView();
        mAdapter.notifyDataSetChanged();
        Collection newData = CollectionUtils.safeCollection(data);
        // safeCollection guards setNewData against a null result.
        mAdapter.setNewData((List) newData);
        // A first page without a next one ends load-more and adds the footer. One with a next page
        // leaves load-more open. In both cases mCurPage advances, so the next request asks for
        // page 2.
        if (!isCache) {
            if (!hasMore) {
                mAdapter.loadMoreEnd(true);
                mAdapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
            } else {
                mAdapter.loadMoreComplete();
            }
            mCurPage++;
        } else {
            // Cached data ends load-more without a footer and leaves mCurPage alone, so the page
            // count is not advanced by cache data.
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the filter dot each time the fragment becomes visible.
        if (isVisibleToUser) {
            resetFilterDot();
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasMore, Collection data) {
        LogUtils.log("lyl onLoadMoreDataSuccess");
        EventBus.getDefault().post(new MessageEvent(2));
        // The empty view is hidden before the validity check, unlike in the other callbacks.
        hiddenEmptyView();
        if (FragmentUtils.isInvalid(this)) return;
        mAdapter.removeAllFooterView();
        // An empty page ends load-more and adds the footer while keeping mCurPage. A non-empty
        // page is appended and advances it, for example from 2 to 3.
        if (CollectionUtils.isEmpty(data)) {
            mAdapter.loadMoreEnd(true);
            mAdapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
        } else {
            Collection newData = CollectionUtils.safeCollection(data);
            mAdapter.addData(newData);
            mAdapter.loadMoreComplete();
            mCurPage++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean isFirstPage, String msg) {
        LogUtils.log("lyl onLoadDataFailed isCache: " + isCache);
        EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentUtils.isInvalid(this)) return;
        // Failures of cache loads change nothing on screen.
        if (!isCache) {
            setRefreshOver();
            // A failed first page with no rows shows the error view, whose retry shows loading and
            // requests the current mCurPage. If rows are already shown, only a toast appears,
            // using the server message or the offline-cache text.
            if (isFirstPage) {
                if (CollectionUtils.isEmpty(mAdapter.getData())) {
                    if (mEmptyView != null) {
                        mEmptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isClickable(mContext))
                                    return;
                                mEmptyView.showLoading();
                                ExhibitorByMapFragment.this.onLoadMoreRequested();
                            }
                        });
                    }
                } else {
                    showSafeToast(TextUtils.isEmpty(msg) ? mNetWorkUnused : msg);
                }
            } else {
                // A failed later page shows the adapter's load-fail footer, and enabling end
                // clicks lets the user tap it to retry.
                mAdapter.enableLoadMoreEndClick(true);
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onExhibitorCount(int count) {
        setCount(count);
    }


    private void initRegisterBus() {
        EventBus.getDefault().register(this);
    }

    private void setRefreshOver() {

    }

    /*******************
     * 收藏相关
     *******************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(CollectEvent event) {
        LogUtils.log("lyl collectEvent : " + event);
        if (event.getType().equals("TYPE_EXHIBITOR")) {
            // Mirrors a collection change from the detail screen onto the row opened there, using
            // indexOf because positions may have shifted since the tap.
            mPositionItemInDetail = mItemInDetail == null ? -1 : mAdapter.getData().indexOf(mItemInDetail);
            if (mPositionItemInDetail < 0) return;
            mAdapter.getData().get(mPositionItemInDetail).setCollected(event.isAdd());
            mAdapter.getData().get(mPositionItemInDetail).setCollectionId(event.getCollectId());
            mAdapter.notifyItemChanged(mPositionItemInDetail);
        }
    }

    @Override
    public void onCallbackAddCollection(boolean isSucc, String id, String message) {
        LogUtils.log("lyl onCallbackAddCollection success: " + isSucc + " id: " + id + " msg: " + message);
        if (isSucc) {
            // If the stored position is -1 or out of range after a reload, get throws, and the
            // exception is caught and printed.
            try {
                mAdapter.getData().get(mWaitSyncCollectionPosition).setCollected(true);
                mAdapter.getData().get(mWaitSyncCollectionPosition).setCollectionId(id);
                mAdapter.notifyItemChanged(mWaitSyncCollectionPosition);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        // Cleared on every outcome, so the next collection tap is accepted.
        mWaitSyncCollectionPosition = DEFAULT_POSITION;
    }

    @Override
    public void onCallbackCancleCollection(boolean isSucc, String id, String message) {
        LogUtils.log("lyl onCallbackCancleCollection success: " + isSucc + " id: " + id + " msg: " + message);
        if (isSucc) {
            try {
                // Only the collected flag is reset; the old collection id stays on the row.
                mAdapter.getData().get(mWaitSyncCollectionPosition).setCollected(false);
                mAdapter.notifyItemChanged(mWaitSyncCollectionPosition);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        mWaitSyncCollectionPosition = DEFAULT_POSITION;
    }

    private void showSafeToast(String msg) {
        // Empty messages are dropped, and toasts are skipped once the fragment is detached.
        if (TextUtils.isEmpty(msg)) return;
        if (!isDetached()) {
            showToast(msg);
        }
    }

    private void hiddenEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page statistics resume here, and a list-entry event is sent on each resume.
        this.mStatHelper.onPageResume();
        StatisticsHelper.exhibitorListEnter(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mStatHelper.onPagePause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.mStatHelper.onPageHiddenChanged(hidden);
        if (!hidden) {
            // Showing a hidden fragment counts as a fresh list entry, just as onResume does.
            StatisticsHelper.exhibitorListEnter(mContext);
        }
    }

    @Override
    public View getScrollableView() {
        // The scroll container scrolls the RecyclerView and treats the toolbar returned by
        // getOtherView as the other view.
        return mRecyclerView;
    }

    @Override
    public View getOtherView() {
        return mMainFuncLayout;
    }
}
