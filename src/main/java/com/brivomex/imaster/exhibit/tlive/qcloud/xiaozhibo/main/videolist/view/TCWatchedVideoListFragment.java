/*
 * Shows a paged list of live streams filtered through a three-tab DropDownMenu: broadcast type,
 * sort order and a tag filter panel. initView binds the views and creates the presenter, then
 * initNewLogic builds the adapter and recycler, sets up the menus, requests the filter tags and
 * loads the first page. Each filter change goes through getListData, which restarts at page 1 and
 * bumps queryGeneration. The presenter answers through onLoadFirstDataSuccess,
 * onLoadFirstDataEmpty, onLoadMoreDataSuccess and onLoadDataFailed, which fill mDataSource and
 * move pageNum. mDataSource is shared with the adapter and with ItemChildClickListener, which
 * reads records by position.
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

/**
 * 我看的直播
 */

public class TCWatchedVideoListFragment extends EFBaseDataFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        TCVideoListContract.CollectionTCWatchedVideoListView {
    private static final String TAG = "TCWatchedVideoListFragment";

    /**
     * Next page to request; reset to 1 by getListData and advanced only after a network first page
     * or a non-empty extra page is applied.
     */
    private int pageNum = 1;
    /**
     * Bumped by getListData; a load-more result is only applied while it matches the value
     * recorded when that load-more was requested.
     */
    private int queryGeneration = 0;
    /**
     * Snapshot of queryGeneration taken when load-more starts; e.g. load-more starts at generation
     * 2, a filter change makes it 3, and the late page is then dropped because 2 != 3.
     */
    private int loadMoreGeneration = 0;
    /**
     * Set in onAttach and used by the adapters, the menu views and ItemChildClickListener.
     */
    public Context mContext;

    private TCVideoAdapter mAdapter;
    /**
     * Refilled in place with clear and addAll on a first page, so the adapter keeps holding the
     * same list object.
     */
    List<RecordsBean> mDataSource = new ArrayList<>();

    private Unbinder mUnbinder;
    @BindView(R.id.rv_live_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_live_none_data_logo)
    ImageView IV_live_none_data_logo;
    @BindView(R.id.tv_live_none_data_tips)
    TextView TV_live_none_data_tips;
    @BindView(R.id.ll_live_none_data_root)
    AutoLinearLayout llNoneDataRoot;
    @BindView(R.id.rl_live_video_layout)
    AutoRelativeLayout rl_live_video_layout;

    private TCVideoListContract.Presenter mPresenter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    /**
     * Tab titles in the same order as popupViews: type, sort, filter.
     */
    private String headers[];
    //列举
    private String liveBroadcastTypes[];
    private GirdDropDownAdapter liveBroadcastTypeAdapter;
    //排序
    private String liveStreamSortings[];
    private GirdDropDownAdapter liveStreamSortingAdapter;
    //条件筛选
    private List<View> popupViews = new ArrayList<>();
    private ConstellationAdapter liveConditionScreeningAdapter_top;
    private ConstellationAdapter liveConditionScreeningAdapter_bottom;
    private List<LiveActivityTypeResponse> liveConditionScreeningstop = new ArrayList<>();
    private List<LiveActivityTypeResponse> liveConditionScreeningsbottom = new ArrayList<>();
    /**
     * Null until the filter panel is first confirmed; afterwards they hold the confirmed tag
     * indexes that are restored when the panel reopens.
     */
    private Set<Integer> selected_con_top;
    private Set<Integer> selected_con_bottom;
    /**
     * Ids of the confirmed bottom tags, sent with every list query; replaced by a new set on each
     * confirm.
     */
    private Set<Integer> activityType = new HashSet<>();
    /**
     * tagLiveParty is the type list index, tagSponsorRecommendation the count of confirmed top
     * tags, tagOrderDesc the sort index plus one, so 1 selects the first sort option.
     */
    private int tagLiveParty = 0, tagSponsorRecommendation = 0, tagOrderDesc = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is created in initView, so this relies on initView having run for this view.
        mUnbinder.unbind();
    }

    @Override
    public void wantLiveSuccess(Boolean isGo) {
    }

    @Override
    public void wantLiveError(String erro) {
    }

    @Override
    public void initView(View contentView) {

        mUnbinder = ButterKnife.bind(this, contentView);
        setTopSpaceVisible(View.GONE);

        // The presenter gets this fragment as the target of its result callbacks.
        mPresenter = new TCVideolistPresenter(this);
    }

    @Override
    public void initNewLogic() {
        // The adapter must exist before initRecycler attaches it, and getListData runs last so its
        // results land in a ready adapter.
        initAdapter();

        initRecycler();

        getTopTagDate();

        getListData();
    }

    @Override
    public void initData() {

    }

    private void getTopTagDate() {

        headers = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_latest), getString(R.string.live_filter)};
        liveBroadcastTypes = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_organizer),getString(R.string.live_exhibitor)};
        liveStreamSortings = new String[]{getString(R.string.live_latest), getString(R.string.live_popularity)};
        // The top tag row holds a single fixed entry with blank fields and only the selected
        // label, so the count of selected top tags is 0 or 1.
        liveConditionScreeningstop.add(new LiveActivityTypeResponse("", "", "", getString(R.string.live_selected)));

        // Runs after the three string arrays are filled, because initPom wraps them in adapters
        // and tab titles.
        initPom();

        //获取活动标签
        mPresenter.getActivityTypeList(2);
    }

    private void initPom() {

        //设置主题颜色
        mDropDownMenu.setSelectedColor(ThemeUtils.getThemeColor());

        //筛选
        final ListView listView1 = new ListView(mContext);
        // Arrays.asList wraps the array itself, so list position n matches liveBroadcastTypes[n]
        // in the click handler.
        liveBroadcastTypeAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveBroadcastTypes));
        listView1.setDividerHeight(0);
        listView1.setAdapter(liveBroadcastTypeAdapter);

        //排序
        final ListView listView2 = new ListView(mContext);
        listView2.setDividerHeight(0);
        liveStreamSortingAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveStreamSortings));
        listView2.setAdapter(liveStreamSortingAdapter);

        //条件筛选
        View view4 = getLayoutInflater().inflate(R.layout.custom_layout, null);
        final TagFlowLayout liveConditionScreening_top = ButterKnife.findById(view4, R.id.liveConditionScreening_top);
        liveConditionScreeningAdapter_top = new ConstellationAdapter(mContext, liveConditionScreeningstop);
        liveConditionScreening_top.setAdapter(liveConditionScreeningAdapter_top);

        final AutoLinearLayout ll_liveConditionScreening_bottom = ButterKnife.findById(view4, R.id.ll_liveConditionScreening_bottom);

        final TagFlowLayout liveConditionScreening_bottom = ButterKnife.findById(view4, R.id.liveConditionScreening_bottom);
        liveConditionScreeningAdapter_bottom = new ConstellationAdapter(mContext, liveConditionScreeningsbottom);
        liveConditionScreening_bottom.setAdapter(liveConditionScreeningAdapter_bottom);
        liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());

        TextView tv_custom_cancel = ButterKnife.findById(view4, R.id.tv_custom_cancel);
        tv_custom_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without saving anything, so unconfirmed tag taps are not copied into the
                // selected sets.
                mDropDownMenu.closeMenu();
            }
        });

        TextView tv_custom_sure = ButterKnife.findById(view4, R.id.tv_custom_sure);
        tv_custom_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the current selections into new sets, so the saved selections stay fixed
                // until the next confirm.
                selected_con_top = new HashSet<>(liveConditionScreening_top.getSelectedList());
                selected_con_bottom = new HashSet<>(liveConditionScreening_bottom.getSelectedList());
                tagSponsorRecommendation = selected_con_top.size();
                activityType = new HashSet<>();
                for (Integer integer : selected_con_bottom) {
                    // Maps tag indexes to ids; e.g. selected {0, 2} over ids "5", "7", "9" gives
                    // {5, 9}. Integer.valueOf needs numeric id strings and throws
                    // NumberFormatException otherwise.
                    activityType.add(Integer.valueOf(liveConditionScreeningsbottom.get(integer).getId()));
                }
                mDropDownMenu.closeMenu();
                getListData();
            }
        });

        // Panel order must match headers, because the menu pairs each title with the view at the
        // same index.
        popupViews.add(listView1);
        popupViews.add(listView2);
        popupViews.add(view4);

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liveBroadcastTypeAdapter.setCheckItem(position);

                // The position in the type list is sent as-is: 0 all, 1 organizer, 2 exhibitor.
                tagLiveParty = position;

                mDropDownMenu.setTabText(liveBroadcastTypes[position]);
                mDropDownMenu.closeMenu();

                getListData();
            }
        });

        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liveStreamSortingAdapter.setCheckItem(position);

                // Shifted by one, so position 0 (latest) sends 1 and position 1 (popularity) sends
                // 2.
                tagOrderDesc = position + 1;

                mDropDownMenu.setTabText(liveStreamSortings[position]);
                mDropDownMenu.closeMenu();

                getListData();
            }
        });

        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);
        mDropDownMenu.setOnDropListener(new DropListener() {
            @Override
            public void onSelectDropChange(int position, boolean isShowList) {
                // On opening, the bottom section is hidden when no tags have loaded, both tag
                // layouts are redrawn, and the last confirmed selections are put back, dropping
                // taps that were left unconfirmed.
                if (position == 4 && isShowList) {
                    ll_liveConditionScreening_bottom.setVisibility(liveConditionScreeningsbottom.size() == 0 ? View.GONE : View.VISIBLE);
                    liveConditionScreening_bottom.onChanged();
                    liveConditionScreening_top.onChanged();
                    if (selected_con_top != null && selected_con_bottom != null) {
                        liveConditionScreeningAdapter_bottom.setSelectedList(selected_con_bottom);
                        liveConditionScreeningAdapter_top.setSelectedList(selected_con_top);
                    }
                }
            }
        });
    }

    private void getListData() {

        showRefreshView();

        // A new query always starts from page 1, and the generation bump cancels any load-more
        // page still in flight.
        pageNum = 1;
        queryGeneration++;
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 4);
    }

    @Override
    public void refreshData() {

        getListData();

    }


    private void initAdapter() {

        mAdapter = new TCVideoAdapter(mDataSource, mContext);
        mAdapter.setHasStableIds(true);
        mAdapter.openLoadAnimation();
        // Binds load-more to mRecyclerView, so scrolling to the end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //给条目中的子控件添加点击事件，通过setOnItemChildClickListener回调回来
        mAdapter.setOnItemChildClickListener(new ItemChildClickListener(this));
    }

    private void initRecycler() {

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_videolist;
    }

    public void setPresenter(Object presenter) {

    }

    @Override
    public void getActivityTypeListSuccess(List<LiveActivityTypeResponse> liveActivityTypeResponses) {

        liveConditionScreeningsbottom.clear();
        liveConditionScreeningsbottom.addAll(liveActivityTypeResponses);

        liveConditionScreeningAdapter_bottom.notifyDataChanged();

    }

    @Override
    public void getActivityTypeListError(String erro) {

    }

    public void onLoadMoreRequested() {
        // Requests pageNum, which already points past the pages shown; the generation taken here
        // is checked when the page arrives.
        loadMoreGeneration = queryGeneration;
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 4);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        showNoDateError();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection infos) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mDataSource.clear();
        mDataSource.addAll(infos);
        mAdapter.notifyDataSetChanged();
        // Without more data, load-more is turned off so no further page is requested.
        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        if (!isCache) {
            pageNum++;
        }
    }

    /**
     * Picks the offline icon and message when no network is connected, otherwise the plain no-data
     * message, then swaps the list for the empty-state view.
     */
    public void showNoDateError() {

        if (!NetworkUtils.isNetworkConnected(mContext)) {
            IV_live_none_data_logo.setImageResource(R.drawable.dqwwl_icon);
            TV_live_none_data_tips.setText(R.string.base_toast_network_error);
        } else {
            IV_live_none_data_logo.setImageResource(R.drawable.sswjg_img_collection);
            TV_live_none_data_tips.setText(R.string.base_none_data);
        }
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasMore, Collection infos) {
        // Drops pages requested before the latest getListData, so old filter results are never
        // appended.
        if (loadMoreGeneration != queryGeneration) {
            return;
        }
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // An empty page ends paging and leaves pageNum unchanged.
        if (CollectionUtils.isEmpty(infos)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(infos);
            mAdapter.loadMoreComplete();
            pageNum++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean firstPage, String erroMsg) {
        closeRefreshView();
        // Failures of cached loads are ignored. A failed first page shows the empty state, while a
        // failed later page marks load-more as failed and leaves pageNum unchanged, so the retry
        // asks for the same page.
        if (!isCache) {
            if (firstPage) {
                showNoDateError();
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
