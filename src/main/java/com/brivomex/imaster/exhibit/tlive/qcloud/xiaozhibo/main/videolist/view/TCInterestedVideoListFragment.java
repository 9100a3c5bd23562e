/*
 * Shows a filterable, paged list of live broadcasts, with a placeholder for no data or no network.
 * initView binds the views and creates a TCVideolistPresenter; initNewLogic then builds the
 * adapter, the recycler and the three-tab drop-down filter menu, and starts the first query.
 * Filter choices set tagLiveParty, tagOrderDesc, tagSponsorRecommendation and activityType, and
 * each change restarts from page one through getListData. The presenter's replies come back
 * through the onLoad methods, which fill mDataSource, advance pageNum and set the adapter's
 * load-more state. queryGeneration and loadMoreGeneration let a restart discard a load-more reply
 * from an earlier query.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseDataFragment;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.brivomex.imaster.exhibit.model.response.RecordsBean;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCVideoListContract;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.TCVideoAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter.TCVideolistPresenter;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.widget.drop.ConstellationAdapter;
import com.brivomex.imaster.exhibit.widget.drop.DropDownMenu;
import com.brivomex.imaster.exhibit.widget.drop.DropListener;
import com.brivomex.imaster.exhibit.widget.drop.GirdDropDownAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TCInterestedVideoListFragment extends EFBaseDataFragment implements BaseQuickAdapter.RequestLoadMoreListener, TCVideoListContract.CollectionTCInterestedListView {
    @BindView(R.id.rv_live_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_live_video_layout)
    AutoRelativeLayout rl_live_video_layout;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    private Unbinder unbinder;
    private TCVideoAdapter mAdapter;
    private GirdDropDownAdapter liveBroadcastTypeAdapter;
    private GirdDropDownAdapter liveStreamSortingAdapter;
    private ConstellationAdapter liveConditionScreeningAdapter_top;
    private ConstellationAdapter liveConditionScreeningAdapter_bottom;

    private static final String TAG = "TCInterestedVideoListFragment";
    /**
     * Set in onAttach and read by the adapters built in initPom and initAdapter, and by the item
     * click listener.
     */
    public Context mContext;

    /**
     * Next page to request. getListData resets it to 1, and each non-cache first page or non-empty
     * load-more adds one: the first page is fetched with 1, which moves it to 2; load-more then
     * asks for page 2, and success moves it to 3.
     */
    private int pageNum = 1;

    /**
     * Bumped by getListData; a load-more result is only applied while it matches the value
     * recorded when that load-more was requested.
     */
    private int queryGeneration = 0;
    /**
     * Snapshot of queryGeneration taken in onLoadMoreRequested.
     */
    private int loadMoreGeneration = 0;

    private String liveBroadcastTypes[];//直播类型
    private String liveStreamSortings[];//直播流排序
    private Set<Integer> selected_con_top;//活动动筛选
    private Set<Integer> selected_con_bottom;//活动类型筛选
    private String headers[];
    /**
     * Popups for the three header tabs, in tab order: the type list, the sort list and the custom
     * filter layout.
     */
    private List<View> popupViews = new ArrayList<>();
    private TCVideoListContract.Presenter mPresenter;

    /**
     * Backing list for mAdapter; the click listener indexes it by adapter position.
     */
    List<RecordsBean> mDataSource = new ArrayList<>();
    /**
     * Activity type ids chosen in the bottom filter, sent with every query.
     */
    private Set<Integer> activityType = new HashSet<>();
    /**
     * Holds the single fixed entry added in getTopTagDate.
     */
    private List<LiveActivityTypeResponse> liveConditionScreeningstop = new ArrayList<>();
    /**
     * Filled by getActivityTypeListSuccess; on confirm, selected positions are mapped to ids
     * through this list.
     */
    private List<LiveActivityTypeResponse> liveConditionScreeningsbottom = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    @BindView(R.id.iv_live_none_data_logo)
    ImageView IV_live_none_data_logo;
    @BindView(R.id.tv_live_none_data_tips)
    TextView TV_live_none_data_tips;
    @BindView(R.id.ll_live_none_data_root)
    AutoLinearLayout llNoneDataRoot;

    private int tagLiveParty = 0;//直播主体,1:主办方,2:展商
    private int tagSponsorRecommendation = 0;//主办方推荐 1:主办方推荐
    private int tagOrderDesc = 1;//排序,1:最新 2:最热


    /**
     * The first page replaces everything shown. Load-more end or complete follows hasNextPage,
     * while the page counter follows isCache; with isCache true the counter stays put.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasNextPage, Collection collections) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Clearing first makes a restarted query replace the rows instead of appending to them.
        mDataSource.clear();
        mDataSource.addAll(collections);
        mAdapter.notifyDataSetChanged();
        if (!hasNextPage) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        if (!isCache) {
            pageNum++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageNum, boolean hasMore, Collection collections) {
        // A load-more requested before the latest getListData no longer matches, so its page is
        // dropped. Example: load-more is requested at generation 2, the user picks a filter and
        // the generation becomes 3, and the late reply is ignored.
        if (loadMoreGeneration != queryGeneration) {
            return;
        }
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // An empty page ends loading without moving pageNum; this.pageNum is written because the
        // parameter of the same name shadows the field.
        if (CollectionUtils.isEmpty(collections)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(collections);
            mAdapter.loadMoreComplete();
            this.pageNum++;
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        showNoDateError();
    }


    /**
     * Failures reported with isCache set are ignored here.
     */
    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean isFirst, String msg) {
        closeRefreshView();
        if (!isCache) {
            // A failed first page shows the placeholder, while a failed later page only marks the
            // adapter's load-more as failed.
            if (isFirst) {//加载失败
                showNoDateError();
            } else {//加载更多
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void wantLiveSuccess(Boolean bean) {
    }

    @Override
    public void wantLiveError(String msg) {

    }

    @Override
    public void initData() {

    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_videolist;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        setTopSpaceVisible(View.GONE);
        // getTopTagDate and getListData call mPresenter, so this must run before initNewLogic.
        mPresenter = new TCVideolistPresenter(this);
    }

    @Override
    public void initNewLogic() {
        // initAdapter must come before initRecycler, which attaches mAdapter, and both must come
        // before getListData, whose replies update mAdapter.
        initAdapter();
        initRecycler();
        getTopTagDate();
        getListData();
    }

    private void getTopTagDate() {
        // These arrays must exist before initPom, which wraps them with Arrays.asList.
        headers = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_latest), getString(R.string.live_filter)};
        liveBroadcastTypes = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_organizer), getString(R.string.live_exhibitor)};
        liveStreamSortings = new String[]{getString(R.string.live_latest), getString(R.string.live_popularity)};
        // The top tag list gets one entry with empty fields, and on confirm the count of its
        // selection becomes tagSponsorRecommendation.
        liveConditionScreeningstop.add(new LiveActivityTypeResponse("", "", "", getString(R.string.live_selected)));
        initPom();
        // The activity types arrive later in getActivityTypeListSuccess, after the bottom tag view
        // is already built.
        mPresenter.getActivityTypeList(2);
    }

    private void getListData() {
        showRefreshView();
        // Resetting the page and bumping queryGeneration together marks any load-more still in
        // flight as stale.
        pageNum = 1;
        queryGeneration++;
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 3);
    }

    private void initPom() {
        mDropDownMenu.setSelectedColor(ThemeUtils.getThemeColor());
        final ListView liveBroadcastType = new ListView(mContext);
        liveBroadcastTypeAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveBroadcastTypes));
        liveBroadcastType.setDividerHeight(0);
        liveBroadcastType.setAdapter(liveBroadcastTypeAdapter);
        ListView liveStreamSorting = new ListView(mContext);
        liveStreamSorting.setDividerHeight(0);
        liveStreamSortingAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveStreamSortings));
        liveStreamSorting.setAdapter(liveStreamSortingAdapter);
        View custom_layout = getLayoutInflater().inflate(R.layout.custom_layout, null);
        final TagFlowLayout liveConditionScreening_top = ButterKnife.findById(custom_layout, R.id.liveConditionScreening_top);
        liveConditionScreeningAdapter_top = new ConstellationAdapter(mContext, liveConditionScreeningstop);
        liveConditionScreening_top.setAdapter(liveConditionScreeningAdapter_top);
        final AutoLinearLayout ll_liveConditionScreening_bottom = ButterKnife.findById(custom_layout, R.id.ll_liveConditionScreening_bottom);
        final TagFlowLayout liveConditionScreening_bottom = ButterKnife.findById(custom_layout, R.id.liveConditionScreening_bottom);
        liveConditionScreeningAdapter_bottom = new ConstellationAdapter(mContext, liveConditionScreeningsbottom);
        liveConditionScreening_bottom.setAdapter(liveConditionScreeningAdapter_bottom);
        // The count is read now, and in initNewLogic's order liveConditionScreeningsbottom is
        // still empty here, because the activity types are requested afterwards.
        liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());
        TextView tv_custom_cancel = ButterKnife.findById(custom_layout, R.id.tv_custom_cancel);
        tv_custom_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.closeMenu();
            }
        });
        TextView tv_custom_sure = ButterKnife.findById(custom_layout, R.id.tv_custom_sure);
        tv_custom_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_con_top = new HashSet<>(liveConditionScreening_top.getSelectedList());
                selected_con_bottom = new HashSet<>(liveConditionScreening_bottom.getSelectedList());
                // With the single top entry this is 0 or 1, which matches the 1 for sponsor
                // recommendation in the field's comment.
                tagSponsorRecommendation = selected_con_top.size();
                // A new set replaces the old one instead of clearing it. Selecting positions {0,
                // 2} sends the ids of items 0 and 2.
                activityType = new HashSet<>();
                for (int keyitem : selected_con_bottom) {
                    activityType.add(liveConditionScreeningsbottom.get(keyitem).getId());
                }
                mDropDownMenu.closeMenu();
                getListData();

            }
        });
        popupViews.add(liveBroadcastType);
        popupViews.add(liveStreamSorting);
        popupViews.add(custom_layout);

        liveBroadcastType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liveBroadcastTypeAdapter.setCheckItem(position);
                // Positions 0, 1 and 2 map to all, organizer and exhibitor in liveBroadcastTypes,
                // the same codes as in tagLiveParty's comment.
                tagLiveParty = position;
                mDropDownMenu.setTabText(liveBroadcastTypes[position]);
                mDropDownMenu.closeMenu();
                getListData();
            }
        });

        liveStreamSorting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liveStreamSortingAdapter.setCheckItem(position);
                // The code is shifted by one: position 0 (latest) sends 1 and position 1
                // (popularity) sends 2.
                tagOrderDesc = position + 1;
                mDropDownMenu.setTabText(liveStreamSortings[position]);
                mDropDownMenu.closeMenu();
                getListData();
            }
        });
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);
        mDropDownMenu.setOnDropListener(new DropListener() {
            @Override
            public void onSelectDropChange(int position, boolean isOpen) {
                // Only position 4 opening is handled. The bottom row stays hidden while no
                // activity types have arrived, both tag views redraw, and once a confirm has run,
                // the last confirmed selections are handed back to the adapters.
                if (position == 4 && isOpen) {
                    ll_liveConditionScreening_bottom.setVisibility(liveConditionScreeningsbottom.size() == 0 ? View.GONE : View.VISIBLE);
                    liveConditionScreening_bottom.onChanged();
                    liveConditionScreening_top.onChanged();
                    if (selected_con_top != null && selected_con_bottom != null){
                        liveConditionScreeningAdapter_bottom.setSelectedList(selected_con_bottom);
                        liveConditionScreeningAdapter_top.setSelectedList(selected_con_top);
                    }

                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new TCVideoAdapter(mDataSource, mContext);
        mAdapter.setHasStableIds(true);
        mAdapter.openLoadAnimation();
        // Load-more is tied to the bound mRecyclerView, so the view binding from initView must
        // already be in place.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new TCInterestedVideoListFragment$6(this));
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null until the view is bound again.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // Records which query this page belongs to, so onLoadMoreDataSuccess can drop it if
        // getListData runs in the meantime.
        loadMoreGeneration = queryGeneration;
        // Sends the current pageNum and filters, so the page continues the query last started by
        // getListData.
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 3);
    }

    @Override
    public void refreshData() {
        getListData();
    }


    public void setPresenter(Object presenter) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    public void showNoDateError() {
        // With no network the offline icon and message are shown, otherwise the empty-data pair;
        // in both cases the list is hidden.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {//切换为 无网络
            IV_live_none_data_logo.setImageResource(R.drawable.dqwwl_icon);
            TV_live_none_data_tips.setText(R.string.base_toast_network_error);
        } else {//无数据
            IV_live_none_data_logo.setImageResource(R.drawable.sswjg_img_collection);
            TV_live_none_data_tips.setText(R.string.base_none_data);
        }
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void getActivityTypeListSuccess(List<LiveActivityTypeResponse> data) {
        // The list is replaced in place, so the adapter built in initPom over this same list sees
        // the new items after notifyDataChanged.
        liveConditionScreeningsbottom.clear();
        liveConditionScreeningsbottom.addAll(data);
        liveConditionScreeningAdapter_bottom.notifyDataChanged();
    }

    @Override
    public void getActivityTypeListError(String msg) {

    }
}
