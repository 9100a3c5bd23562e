/*
 * Shows a paged product list in a RecyclerView that switches between a one-column list and a
 * two-column grid, with sort toggles, filter, export, collect and invite actions. User actions set
 * the page index, sort key and filter list, then ask the presenter to load a page. The presenter
 * answers through the ExhibitView callbacks, which fill the adapter and move mCurPageIndex
 * forward. onActivityCreated must run its setup steps in order because initView creates the
 * presenter the later steps use. onDestroyView unregisters the receivers and resets the list
 * state. Collect requests run one at a time, and their replies find the row again by product id.
 */
package com.brivomex.imaster.exhibit.exhibit.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.brivomex.imaster.baselib.utils.FragmentUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils2;
import com.brivomex.imaster.baselib.utils.StringUtils2;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseUserInfoFragment;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibit.ExhibitContract;
import com.brivomex.imaster.exhibit.exhibit.presenter.ExhibitPresenterImpl;
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitGridV2Adapter;
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitLinearV2Adapter;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.export.view.ExportDataActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.main.FilterActionListener;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ContextStateChecker;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.ViewUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;
import com.flyco.tablayout.widget.MsgView;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three roles: presenter callbacks through ExhibitView, filter results from the host
 * activity through FilterActionListener, and the list plus toolbar for an enclosing nested-scroll
 * container through ScrollableContainer.
 */
public class ExhibitFragment extends EFBaseUserInfoFragment implements ExhibitContract.ExhibitView, FilterActionListener , ScrollableContainer{

    NestedScrollView mNestedScrollView;
    // 当前展商筛选条件
    private List<FilterExhibitorData> mQuestionList;
    /**
     * 本地筛选条件ID 用于导出筛选内容
     */
    private String mFilterIds;
    /**
     * The container scrolls the product list itself. getOtherView below supplies the sort/filter
     * toolbar as the companion view.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public View getOtherView() {
        return mMainFuncLayout;
    }

    public static final int DEFAULT_POSITION = -1;
    /**
     * Each sort toggle flips between the ASC and DESC form of its own key. These ASC values are
     * what a toggle falls back to when another toggle is tapped or the list is refreshed.
     */
    public static final String DEFAULT_SORT_RQ = "PRODUCT_UNIQUE_VISITOR_ASC";
    public static final String DEFAULT_SORT_VIDEO = "PRODUCT_VIDEO_URL_ASC";
    public static final String DEFAULT_SORT_AZ = "PRODUCT_INITIAL_ASC";
    public String mCurrentSortRq = DEFAULT_SORT_RQ;
    public String mCurrentSortVIDEO = DEFAULT_SORT_VIDEO;
    public String mCurrentSortAz = DEFAULT_SORT_AZ;
    /**
     * Sort key sent with every load; an empty string means no sort chosen. refreshDataBySortName
     * sets it and refreshData clears it, so load-more, filter and broadcast reloads reuse the last
     * chosen sort.
     */
    private String mCurrentSort = "";

    // 正在请求收藏的item position
    private int mWaitSyncCollectionPosition = -1;
    // 正在请求收藏的item id
    private String mWaitSyncCollectionId;


    /**
     * 上次点击的位置（跳转到详情传的position,并且返回后设置选中的position）
     */
    private int mPositionItemInDetail;
    // 跳转到详情的商品id
    private String mProductIdInDetail;

    /**
     * Rebuilt on every layout switch and set to null in onDestroyView. The first successful page
     * creates a linear adapter when none exists, and each rebuild keeps the previous adapter's
     * data list.
     */
    private BaseQuickAdapter mAdapter;
    private View mRootView;
    private Unbinder mUnbinder;
    private UserInfoNew mUserInfo;
    @BindView(R.id.ll_exhibit_root)
    AutoLinearLayout llExhibitRoot;
    @BindView(R.id.fl_content)
    FrameLayout mFrameLayout;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    @BindString(R.string.exhibit_count_statistics)
    String mExhibitStat;
    @BindString(R.string.dialog_tips_limit)
    String mExitDialogTitle;
    @BindString(R.string.dialog_btncancel)
    String mExitDialogCancel;
    @BindString(R.string.dialog_limit_see_exhibit_positive)
    String mExitDialogConfirm;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    @BindString(R.string.dialog_limit_see_exhibit_content)
    String mExitDialogContent;
    public static final int RECYCLER_TYPE_LINEAR = 1;
    public static final int RECYCLER_TYPE_GRID = 2;
    /**
     * Starts as linear to match the first adapter, which onLoadFirstDataSuccess and
     * onLoadMoreDataSuccess create with showLinearAdapter.
     */
    private int mCurRecyclerType = RECYCLER_TYPE_LINEAR;
    public static final int PAGE_START_INDEX = 1;
    /**
     * Number of the next page to request. It is reset to 1 for every new query and advanced after
     * each page that came from the network. Example: page 1 arrives, so the index becomes 2;
     * load-more then asks for 2 and, on success, moves it to 3.
     */
    private int mCurPageIndex = PAGE_START_INDEX;
    private List<HomeRecommendExhibit> mDataSource;
    @BindView(R.id.rv_exhibit_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_main_exhibit_count)
    TextView mTextCount;
    @BindView(R.id.ev_exhibit_state_view)
    EFEmptyView mEmptyView;
    @BindView(R.id.layout_main_toolbar_fun)
    RelativeLayout mMainFuncLayout;
    @BindView(R.id.tv_main_tool_renqi)
    TextView mTvSortRq;
    @BindView(R.id.tv_main_tool_video)
    TextView mTvSortVideo;


    @BindView(R.id.tv_main_tool_az)
    TextView mTvSortAz;
    @BindView(R.id.iv_main_tool_style)
    TextView mListStyle;

    @BindView(R.id.iv_main_tool_export)
    TextView mImgToolExport;
    @BindView(R.id.iv_main_tool_filter)
    TextView mImgToolFilter;

    @BindView(R.id.mv_filter_used)
    MsgView mFilterDotView;
    private ExhibitContract.ExhibitPresenter mPresenter;
    private PageStatHelper mStatHelper;
    /**
     * Both layout managers are created once in initView and swapped onto the same RecyclerView
     * when the layout style is toggled.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_exhibit, container, false);
        mRootView = view;
        mUnbinder = ButterKnife.bind(this, view);
        // Only a FindActorActivity host is told to send filter results here. MainActivity is
        // detached from this listener in onDestroyView.
        if (getActivity() instanceof FindActorActivity) {
            ((FindActorActivity) getActivity()).setFilterActionListener(this);
        }
        return view;
    }

    /**
     * initView must come first because it creates mPresenter, which initLogic and
     * showGuideHintView call straight away. initLogic also builds the grid divider before the
     * layout can be switched.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initRegisterBus();
        initLogic();
        initEvent();
        resetFilterDot();
        showGuideHintView();
        initReceiver();

    }


    /**
     * Registered in initReceiver and unregistered in onDestroyView, so it only acts while the view
     * exists. The null check below covers a broadcast that arrives before the presenter is
     * created.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On an invite-count broadcast the list is reloaded from page 1 with the current sort
            // and filter list.
            if (TextUtils.equals("com.invite.update.count", intent.getAction())) {
                if (mPresenter !=null){
                    mCurPageIndex = PAGE_START_INDEX;
                    mPresenter.loadFilteredExhibits(mCurPageIndex, mQuestionList, "", mCurrentSort);
                }
            }
        }
    };

    private void initReceiver() {
        BroadcastHelper.getInstance().register(mContext, mReceiver, "com.invite.update.count");
    }

    /**
     * Asks the presenter for the guide state; the answer comes back through showGuideStatus.
     */
    private void showGuideHintView() {
        mPresenter.loadGuideStatus(mContext);
    }

    /**
     * The registration lets collectEvent receive CollectEvent on the main thread. It is paired
     * with the unregister call in onDestroyView so that a recreated view does not register twice.
     */
    private void initRegisterBus() {
        EventBus.getDefault().register(this);
    }

    private void initEvent() {
        // 点击重试
        mEmptyView.setOnRetryClickListener(new EFEmptyView.OnRetryClickListener() {
            @Override
            public void onRetryClick(View v) {
                // Retry only reloads when a connection exists. It restarts at page 1 with the
                // current filter list and sort.
                if (NetworkUtils.isConnected(mContext)){
                    mCurPageIndex = PAGE_START_INDEX;
                    loadDataFromServer();
                }else{
                    showToast(mNoneNetWorkStr);
                }

            }
        });
    }

    /**
     * Only a MainActivity host shows the filter dot. The dot is hidden when the filter list is
     * null or empty and shown otherwise. It is re-evaluated after a filter change, after a refresh
     * and whenever the page becomes visible.
     */
    private void resetFilterDot() {
        if (mContext != null && mContext instanceof MainActivity) {
            if (CollectionUtils.isEmpty(mQuestionList)){
                if (mFilterDotView != null) {
                    mFilterDotView.setVisibility(View.GONE);
                }
            }else {
                LogUtils.debug("显示红点提示:" + mFilterIds);
                ViewUtils.setVisibility(mFilterDotView, View.VISIBLE);
            }

        }
    }

    /**
     * Reads mCurPageIndex as it stands. Load-more therefore gets the next page (the index was
     * advanced by the last success), while retry gets page 1 because it resets the index before
     * calling.
     */
    public void loadDataFromServer() {
        mPresenter.loadFilteredExhibits(mCurPageIndex, mQuestionList, "", mCurrentSort);
    }

    private void initView() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The span count of 2 matches the spanCount given to the grid divider in initLogic.
        mGridLayoutManager = new GridLayoutManager(getActivity(),2);
        mPresenter = new ExhibitPresenterImpl(this);
    }

    private void initLogic() {
        mDataSource = new ArrayList<>();
        // Kept in a field so the same instance can be added for the grid layout and removed again
        // for the linear layout.
        divider = new GridSpacingItemDecoration(2, ClickUtils.dp2px(getActivity(), 6.0F), false);
        // The loading state stays until a first-page callback hides the view or replaces it with
        // the empty or error state.
        mEmptyView.showLoading();
        //默认请求 筛选展商列表
        mPresenter.loadExhibits(mCurPageIndex, mCurrentSort);
        // Created here, after the view is set up and before onResume, which calls it on every
        // resume.
        mStatHelper = new PageStatHelper("productlist");
    }

    /**
     * Reads the stored user once and caches it in mUserInfo. Returns an empty string while no user
     * is stored.
     */
    private String obtainUserId() {
        if (mUserInfo == null) {
            mUserInfo = UserHelper.getInstance().getUserInfo();
        }
        if (mUserInfo == null) {
            return "";
        }
        return mUserInfo.getUserAccountId();
    }


    GridSpacingItemDecoration divider;

    /**
     * Builds a grid adapter over the current adapter's data, or over an empty list if none exists
     * yet, so switching layouts needs no reload.
     */
    private void showGridAdapter() {
        List<HomeRecommendExhibit> dataSource = mAdapter!=null ? mAdapter.getData():new ArrayList<>();
        mAdapter = new ExhibitGridV2Adapter(dataSource);
        mAdapter.openLoadAnimation();
        mAdapter.enableLoadMoreEndClick(true);
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // The decoration is added on every switch to grid. showLinearAdapter removes it, so
        // alternating switches keep at most one copy attached.
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
        // Listeners belong to the adapter instance, so each newly built adapter must have them
        // attached again.
        adapterEvent();
    }

    private void adapterEvent() {
        // Load-more passes the RecyclerView so the adapter can watch scrolling. Each request goes
        // through loadDataFromServer, and the success or failure callbacks finish the load state.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtils.debug("dev onLoadMoreRequested  ");
                loadDataFromServer();
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against repeated taps before the position is used.
                if (!ClickUtils.canClick(mContext)) {
                    return;
                }
                Object object = mAdapter.getData().get(position);
                if (object instanceof HomeRecommendExhibit) {
                    HomeRecommendExhibit exhibit = (HomeRecommendExhibit) object;
                    String id = exhibit.getId();
                    if (TextUtils.isEmpty(id)) return;
                    // The product id is recorded before the permission branch; collectEvent later
                    // updates the row of this product.
                    mPositionItemInDetail = position;
                    mProductIdInDetail = id;
                    StatisticsHelper.clickProduct(mContext, getUserId(), id,StringUtils2.nullToEmpty(exhibit.getProductName()), getUserMobile());
                    //true 表示有阅读权限 false 表示无阅读权限
                    if (exhibit.getScope() == 1 && !exhibit.getInPool()) {
                        // Products with scope 1 that are not in the pool open the invite prompt
                        // instead of the detail page. The product id was already recorded above in
                        // both cases.
                        showToInviteDialog(mExitDialogContent, exhibit);
                    } else {
                        ExhibitDetailActivity.start(mContext, exhibit.getExhibitorId(), exhibit.getId());
                    }
                }
            }
        });

        // Child views handle invite, collect and chat actions. A fast second tap is ignored before
        // the position is read.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            List<HomeRecommendExhibit> data = mAdapter.getData();
            switch (view.getId()) {
                case R.id.iv_item_invite:
                    if (ContextStateChecker.isRestricted(mContext)) {
                        return;
                    }
                    // An exhibitor that is already invited gets no second invitation editor.
                    if (data.get(position).isInvite()){
                        return;
                    }
                    String name = data.get(position).getExhibitorName();
                    String id = String.valueOf(data.get(position).getExhibitorId());
                    // The three empty strings fill the remaining invitation fields for a new
                    // invitation.
                    InvitationEditActivity.start(mContext, new InvitationIntentExtra(id,name,"","",""));
                    break;
                case R.id.rl_collection:
                    changeCollectState(position);
                    break;
                case R.id.tv_item_im:
                    if (ContextStateChecker.isRestricted(mContext)) {
                        return;
                    }
                    HomeRecommendExhibit exhibit = data.get(position);
                    String exhibitorId = String.valueOf(exhibit.getExhibitorId());
                    // Opens the exhibitor's employee list through the application context, passing
                    // the exhibitor id and logo.
                    EmployeeListActivity.Companion.getInstance(App.getInstance(), exhibitorId, exhibit.getAtrLogo(),"");
                    break;
            }
        });
    }
    /**
     * Mirrors showGridAdapter but removes the grid divider so linear rows have no grid spacing.
     */
    private void showLinearAdapter() {
        List<HomeRecommendExhibit> dataSource = mAdapter!=null ? mAdapter.getData():new ArrayList<>();
        mAdapter = new ExhibitLinearV2Adapter(dataSource);
        mAdapter.openLoadAnimation();
        mAdapter.enableLoadMoreEndClick(true);
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.removeItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
        adapterEvent();
    }


    /**
     * 获取RecyclerView的第一个可见项的位置
     */
    public int getCurrentPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
    }

    @OnClick({R.id.iv_main_tool_style})
    public void onClickEvent(View view) {
        // Switching is refused with no adapter, no rows or a page load in progress, so a reply
        // cannot land during the adapter swap.
        if (mAdapter == null || CollectionUtils.isEmpty(mAdapter.getData()) || mAdapter.isLoading()) {
            return;
        }
        // Boxed so it can record whether a load-more setting was captured. The captured value is
        // applied to the new adapter after the swap, and load-more stays off during the switch
        // itself.
        Boolean beforeEnable = null;
        if (mAdapter != null){
            beforeEnable = mAdapter.isLoadMoreEnable();
            mAdapter.setEnableLoadMore(false);
        }
        if (mCurRecyclerType == RECYCLER_TYPE_GRID) {
            // The first visible row is carried across the switch. Example: if item 7 is first
            // visible in the grid, the linear list scrolls to position 7.
            int itemCurPos = getCurrentPosition(mGridLayoutManager);
            showLinearAdapter();
            mRecyclerView.scrollToPosition(itemCurPos);
            mCurRecyclerType = RECYCLER_TYPE_LINEAR;
            mListStyle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list, 0, 0, 0);
        } else {
            int itemCurPos = getCurrentPosition(mLinearLayoutManager);
            showGridAdapter();
            mRecyclerView.scrollToPosition(itemCurPos);
            mCurRecyclerType = RECYCLER_TYPE_GRID;
            mListStyle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_grid, 0, 0, 0);
        }
        if (beforeEnable != null){
            mAdapter.setEnableLoadMore(beforeEnable);
        }
    }

    @OnClick(R.id.tv_main_tool_video)
    public void onSortVideo(View view) {
        // Each sort toggle needs a connection because it reloads from the server; without one it
        // only shows a toast.
        if (!com.shuyu.gsyvideoplayer.utils.NetworkUtils.isAvailable(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        LogUtils.debug("dev onSortVideo " + mCurrentSortVIDEO);
        // Starting from the default ASC, the first tap gives DESC with a down arrow and the next
        // tap gives ASC with an up arrow.
        if (mCurrentSortVIDEO.equals("PRODUCT_VIDEO_URL_DESC")) {
            mCurrentSortVIDEO = "PRODUCT_VIDEO_URL_ASC";
            mTvSortVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            mCurrentSortVIDEO = "PRODUCT_VIDEO_URL_DESC";
            mTvSortVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        // The other two toggles drop back to ASC. Example: popularity at DESC, then tap video:
        // video becomes DESC and popularity shows ASC again.
        resetSortReQiUi();
        resetSortAzUi();
        refreshDataBySortName(mCurrentSortVIDEO);

    }

    @OnClick(R.id.tv_main_tool_renqi)
    public void onSortRq(View view) {
        if (!com.shuyu.gsyvideoplayer.utils.NetworkUtils.isAvailable(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        LogUtils.debug("dev onSortRq " + mCurrentSortRq);
        if (mCurrentSortRq.equals("PRODUCT_UNIQUE_VISITOR_DESC")) {
            mCurrentSortRq = "PRODUCT_UNIQUE_VISITOR_ASC";
            mTvSortRq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            mCurrentSortRq = "PRODUCT_UNIQUE_VISITOR_DESC";
            mTvSortRq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetSortVideoUi();
        resetSortAzUi();
        refreshDataBySortName(mCurrentSortRq);
    }

    @OnClick(R.id.tv_main_tool_az)
    public void onSortAz(View view) {
        if (!com.shuyu.gsyvideoplayer.utils.NetworkUtils.isAvailable(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        LogUtils.debug("dev onSortAz " + mCurrentSortAz);
        if (mCurrentSortAz.equals("PRODUCT_INITIAL_DESC")) {
            mCurrentSortAz = "PRODUCT_INITIAL_ASC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            mCurrentSortAz = "PRODUCT_INITIAL_DESC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetSortVideoUi();
        resetSortReQiUi();
        refreshDataBySortName(mCurrentSortAz);
    }

    /**
     * A new sort always restarts at page 1. This path keeps the current filter list.
     */
    public void refreshDataBySortName(String sortId) {
        // Later load-more, filter and broadcast reloads reuse the stored mCurrentSort.
        mCurPageIndex = PAGE_START_INDEX;
        mCurrentSort = sortId;
        mPresenter.loadFilteredExhibits(mCurPageIndex, mQuestionList, "", sortId);
    }


    /**
     * Export needs a connection. It ignores double taps and sends the answer ids of the current
     * filter list.
     */
    @OnClick({R.id.iv_main_tool_export})
    public void onExportClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (!NetworkUtils2.isAvailable(mContext)){
            return;
        }
        // mFilterIds is recomputed on each export from mQuestionList and cleared in onDestroyView.
        mFilterIds = FilterV2Activity.answerIdsOf(mQuestionList);
        String filterIds = mFilterIds;
        Intent intent = new Intent(mContext, ExportDataActivity.class);
        intent.putExtra("pageType", 11);
        intent.putExtra("productId",filterIds);
        startActivity(intent);
    }

    /**
     * The filter screen belongs to the host activity. Its results come back through onAction with
     * the chosen list.
     */
    @OnClick(R.id.iv_main_tool_filter)
    public void onHandleFilter(View view) {
        if (mContext == null) {
            return;
        }
        if (mContext instanceof FindActorActivity) {
            ((FindActorActivity) mContext).openFilter();
        } else if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).showFilter();
        }
    }


    private void setCount(int count) {
        // The count is formatted into the mExhibitStat string resource as text.
        mTextCount.setText(String.format(mExhibitStat, String.valueOf(count)));
    }


    @Override
    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The filter dot is rechecked each time the page becomes visible to the user.
        if (isVisibleToUser){
            resetFilterDot();
        }
    }

    @Override
    public void onAction(String filterType, int actionData, String extra) {

    }

    @Override
    public void onAction(String filterType, int viewId, List<FilterExhibitorData> list) {
        // Only product-list filter results from the filter button are applied; any other type or
        // view id is ignored.
        if (!TextUtils.isEmpty(filterType) && filterType.equals("TAG_INDEX_PRODUCT")) {
            if (viewId == R.id.iv_main_tool_filter) {
                // The given list is stored by reference, so refreshData and resetFilter later
                // clear that same list object. The reload starts at page 1 with the current sort.
                mQuestionList = list;
                mCurPageIndex = PAGE_START_INDEX;
                mPresenter.loadFilteredExhibits(mCurPageIndex, mQuestionList,"",mCurrentSort);
                resetFilterDot();
            }
        }
    }

    public void setPresenter(Object presenter) {

    }

    private void hiddenEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }

    @Override
    public void showGuideStatus(boolean visible) {
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        // MessageEvent(1) is posted even when the fragment is no longer valid. Only a network
        // result shows the empty state; an empty cache leaves the view unchanged.
        EventBus.getDefault().post(new MessageEvent(1));
        setRefreshOver();
        if (FragmentUtils.isInvalid(this)) return;
        if (!isCache) {
            mEmptyView.showEmpty();
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection list) {
        LogUtils.debug("dev onLoadFirstDataSuccess hasMorePage: " + hasMorePage);
        EventBus.getDefault().post(new MessageEvent(1));
        setRefreshOver();
        hiddenEmptyView();
        if (FragmentUtils.isInvalid(this)) return;
        if (mAdapter == null){
            showLinearAdapter();
        }
        // Footers are removed before the new data is set so that at most one end-of-list footer
        // exists.
        mAdapter.removeAllFooterView();
        // Null entries are dropped before the list reaches the adapter.
        list = ListUtils.filterNull(list);
        mAdapter.setNewData((List) list);
        if (isCache) {
            mAdapter.loadMoreEnd(true);
        } else {
            if (hasMorePage) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(true);
                mAdapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
            }
        }
        if (!isCache){
            mCurPageIndex++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int curPageIndex, boolean hasMorePage, Collection list) {
        LogUtils.debug("dev onLoadMoreDataSuccess hasMorePage:" + hasMorePage);
        EventBus.getDefault().post(new MessageEvent(1));
        setRefreshOver();
        hiddenEmptyView();
        if (FragmentUtils.isInvalid(this)) return;

        list = ListUtils.filterNull(list);
        if (mAdapter == null){
            showLinearAdapter();
        }
        mAdapter.removeAllFooterView();
        mAdapter.addData(list);
        if (hasMorePage) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
            mAdapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
        }
        mCurPageIndex++;
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean firstPage, String msg) {
        LogUtils.debug("dev onLoadDataFailed  isFirstPage :" + firstPage + " isCache :" + isCache);
        EventBus.getDefault().post(new MessageEvent(1));
        setRefreshOver();
        if (FragmentUtils.isInvalid(this)) return;
        if (!isCache) {
            if (firstPage) {
                if (mAdapter == null || CollectionUtils.isEmpty(mAdapter.getData())) {
                    if (mEmptyView != null) {
                        LogUtils.debug("dev onLoadDataFailed  555");
                        mEmptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.canClick(mContext)) {
                                    return;
                                }
                                mEmptyView.showLoading();
                                // Retry goes through refreshData, which also clears the sort and
                                // the filter list before reloading.
                                refreshData();
                            }
                        });
                    }
                } else {
                    LogUtils.debug("dev onLoadDataFailed  111 message: " + msg);
                    // The server message is shown when present; otherwise the cached-data notice
                    // is shown.
                    showToast(TextUtils.isEmpty(msg) ? mNetWorkUnused : msg);
                }
            } else {
                if (mAdapter != null) {
                    mAdapter.loadMoreFail();
                }
            }
        }
    }

    private void setRefreshOver() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // mStatHelper is set in initLogic during onActivityCreated, which runs before the first
        // onResume.
        mStatHelper.onPageResume();
        StatisticsHelper.enterPage(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        mStatHelper.onPagePause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again counts as entering the page; becoming hidden is passed only to
        // the page stats helper.
        mStatHelper.onPageHiddenChanged(hidden);
        if (!hidden) {
            StatisticsHelper.enterPage(mContext);
        }
    }


    @Override
    public void onDestroyView() {
        // Unbinding releases the ButterKnife view references. Unregistering the receiver and the
        // bus undoes the setup from onActivityCreated, so a new view can register again.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        BroadcastHelper.getInstance().unregister(mReceiver);
        EventBus.getDefault().unregister(this);
        // Clearing the adapter makes the next first-page success rebuild the list. The page index,
        // layout type and the product-list filter cache are reset with the view.
        mAdapter = null;
        mCurPageIndex = PAGE_START_INDEX;
        mCurRecyclerType = RECYCLER_TYPE_LINEAR;
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeFilterActionListener(this);
        }
        FilterV2Activity.clearFilterCache("PRODUCT_LIST");
        mFilterIds = "";
    }


    @Override
    public void onExhibitCount(int count) {
        setCount(count);
    }


    /**
     * The collect statistic is recorded before the network check, so it is logged even when no
     * request is sent. At most one request is pending at a time; -1 means none.
     */
    private void changeCollectState(int position) {
        HomeRecommendExhibit homeRecommendExhibit = (HomeRecommendExhibit) mAdapter.getData().get(position);
        StatisticsHelper.statisticsCollect(homeRecommendExhibit.getExhibitorId());
        if (com.shuyu.gsyvideoplayer.utils.NetworkUtils.isAvailable(App.getInstance().getApplicationContext())) {//有网操作

            if (mWaitSyncCollectionPosition == -1) {
                Object object = mAdapter.getData().get(position);
                if (object instanceof HomeRecommendExhibit) {
                    // Requests the opposite of the current collected state. The position and product
                    // id are saved so the callback updates that row.
                    mPresenter.changeCollection(!((HomeRecommendExhibit) object).getCollected(),
                            ((HomeRecommendExhibit) object).getCollectionId(), "PRODUCT",
                            ((HomeRecommendExhibit) object).getId());
                    mWaitSyncCollectionPosition = position;
                    mWaitSyncCollectionId = ((HomeRecommendExhibit) object).getId();
                }
            } else {//如果是在等待中，需要拦截操作
                // While a request is pending, further taps are only logged and not queued.
                LogUtils.debug(getString(R.string.toast_collect_wait));
            }
        } else {//无网操作
            showToast(getString(R.string.toast_nouse));
        }
    }

    @Override
    public void onCallbackAddCollection(boolean isSuccess, String collectionId, String msg) {
        LogUtils.debug("dev onCallbackAddCollection success: " + isSuccess + " id: " + collectionId + " msg: " + msg);
        if (isSuccess) {
            try {
                // The list may have changed meanwhile, so the row is found by the saved product id
                // and left untouched if it is no longer present.
                int position = findProductPosition(mWaitSyncCollectionId);
                if (position >= 0) {
                    Object object = mAdapter.getData().get(position);
                    if (object instanceof HomeRecommendExhibit) {
                        ((HomeRecommendExhibit) object).setCollected(true);
                        ((HomeRecommendExhibit) object).setCollectionId(collectionId);
                    }
                    mAdapter.notifyItemChanged(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        // Cleared on success and on failure so that the next collect tap can send a request.
        mWaitSyncCollectionPosition = -1;
    }

    /**
     * Linear search by product id. It returns -1 when no adapter exists, the id is null or no row
     * has that id.
     */
    private int findProductPosition(String id) {
        if (mAdapter == null || id == null) {
            return -1;
        }
        List data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Object object = data.get(i);
            if (object instanceof HomeRecommendExhibit && id.equals(((HomeRecommendExhibit) object).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCallbackCancleCollection(boolean isSuccess, String collectionId, String msg) {
        LogUtils.debug("dev onCallbackCancleCollection success: " + isSuccess + " id: " + collectionId + " msg: " + msg);

        if (isSuccess) {
            try {
                // Only the collected flag is cleared; the stored collection id is kept. The row is
                // found by the saved product id and left untouched if it is no longer present.
                int position = findProductPosition(mWaitSyncCollectionId);
                if (position >= 0) {
                    Object object = mAdapter.getData().get(position);
                    if (object instanceof HomeRecommendExhibit) {
                        ((HomeRecommendExhibit) object).setCollected(false);
                    }
                    mAdapter.notifyItemChanged(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        // Cleared in every case, as in the add callback, so a failed cancel does not block later
        // taps.
        mWaitSyncCollectionPosition = -1;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(CollectEvent event) {
        LogUtils.debug("dev collectEvent : " + event);

        if (event.getType().equals("TYPE_PRODUCT")) {
            // Uses the row of the last product opened from this list; only product-type events
            // are applied.
            mPositionItemInDetail = findProductPosition(mProductIdInDetail);
            // findProductPosition returns -1 when there is no adapter, so the get below only runs
            // with a live adapter.
            if (mPositionItemInDetail < 0) {
                return;
            }
            Object object = mAdapter.getData().get(mPositionItemInDetail);
            if (object instanceof HomeRecommendExhibit) {
                ((HomeRecommendExhibit) object).setCollected(event.isAdd());
                ((HomeRecommendExhibit) object).setCollectionId(event.getCollectId());
                mAdapter.notifyItemChanged(mPositionItemInDetail);
            }
        }
    }

    /**
     * Pull-to-refresh style reset that needs a connection. It clears the page index, the pending
     * collect request, the sort and all three sort tabs. It empties the filter list in place,
     * hides the filter dot and reloads through the unfiltered loadExhibits.
     */
    public void refreshData() {
        if (com.shuyu.gsyvideoplayer.utils.NetworkUtils.isAvailable(mContext)) {
            mCurPageIndex = PAGE_START_INDEX;
            mWaitSyncCollectionPosition = -1;
            mCurrentSort = "";
            resetTabButtonUI();
            if (mQuestionList != null ){
                mQuestionList.clear();
            }
            resetFilterDot();
            mPresenter.loadExhibits(mCurPageIndex, mCurrentSort);
        }
    }

    /**
     * Empties the filter list in place without reloading and without updating the filter dot.
     */
    public void resetFilter(){
        if (mQuestionList != null ){
            mQuestionList.clear();
        }
    }

    private void resetTabButtonUI() {
        resetSortReQiUi();
        resetSortVideoUi();
        resetSortAzUi();
    }

    /**
     * Resets only the popularity key and its up arrow. It does not touch mCurrentSort, so no
     * reload happens here.
     */
    public void resetSortReQiUi() {
        mCurrentSortRq = DEFAULT_SORT_RQ;
        mTvSortRq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);

    }

    public void resetSortVideoUi() {
        mCurrentSortVIDEO = DEFAULT_SORT_VIDEO;
        mTvSortVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
    }

    public void resetSortAzUi() {
        mCurrentSortAz = DEFAULT_SORT_AZ;
        mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
    }

    /**
     * Null before the first page arrives and after onDestroyView.
     */
    public BaseQuickAdapter getListAdapter() {
        return mAdapter;
    }


    /**
     * The first listener only dismisses the dialog. The second dismisses it and then, unless
     * access is restricted or the exhibitor is already invited, opens the invitation editor the
     * same way the list's invite button does.
     */
    private void showToInviteDialog( String content, HomeRecommendExhibit exhibit) {
        // Inflated without a parent because the dialog helper hosts the view itself. The content
        // text is set before the dialog is shown.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_message, null);
        TextView desc = view.findViewById(R.id.tv_dialog_content);
        desc.setText(content);
        DialogHelper.showCustomDialog(mContext, view,
                mExitDialogTitle, mExitDialogConfirm, mExitDialogCancel, (dialog, which) -> {
                    dialog.dismiss();

                }, (dialog, which) -> {
                    dialog.dismiss();
                    if (ContextStateChecker.isRestricted(mContext)) {
                        return;
                    }
                    if (exhibit.isInvite()){
                        return;
                    }
                    String name = exhibit.getExhibitorName();
                    String id = String.valueOf(exhibit.getExhibitorId());
                    InvitationEditActivity.start(mContext, new InvitationIntentExtra(id,name,"","",""));

                });
    }
}
