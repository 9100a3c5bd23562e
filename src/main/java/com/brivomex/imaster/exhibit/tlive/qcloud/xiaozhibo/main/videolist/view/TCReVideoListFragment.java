/*
 * Shows a paged list of live broadcasts under three drop-down tabs (broadcast type, sort order and
 * a tag screening panel), and reloads from page 1 whenever a filter is confirmed. initView binds
 * the views and creates the presenter, then initNewLogic builds the adapter and recycler, fills
 * the tab labels and menu panels, asks for activity types and issues the first query. Results come
 * back through the contract callbacks: a first page replaces mDataSource, a load-more page is
 * appended, and an empty or failed first page swaps the list for a placeholder chosen by network
 * state. pageNum and the two generation counters are shared by getListData and the load-more path
 * so a page from an older query is dropped.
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
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseDataFragment;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.brivomex.imaster.exhibit.model.response.RecordsBean;
import com.brivomex.imaster.exhibit.point.SingleClick;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCVideoListContract;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.TCVideoAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter.TCVideolistPresenter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ShareLinkUtils;
import com.brivomex.imaster.exhibit.utils.ShareUtils;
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
 * 直播列表页
 */
public class TCReVideoListFragment extends EFBaseDataFragment implements BaseQuickAdapter.RequestLoadMoreListener, TCVideoListContract.CollectionTCReVideoListView {

    private static final String TAG = TCReVideoListFragment.class.getSimpleName();

    @BindView(R.id.rv_live_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_live_video_layout)
    AutoRelativeLayout rl_live_video_layout;

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    @BindView(R.id.ll_live_none_data_root)
    AutoLinearLayout llNoneDataRoot;
    @BindView(R.id.iv_live_none_data_logo)
    ImageView IV_live_none_data_logo;
    @BindView(R.id.tv_live_none_data_tips)
    TextView TV_live_none_data_tips;


    private LinearLayoutManager layoutManager;

    /**
     * Next page to request: getListData resets it to 1, and it goes up after a non-cache first
     * page and after each non-empty load-more page, so it holds 2 once the first network page is
     * shown.
     */
    private int pageNum = 1;
    /**
     * Bumped by getListData; a load-more result is only applied while it matches the value
     * recorded when that load-more was requested.
     */
    private int queryGeneration = 0;
    /**
     * Copy of queryGeneration taken in onLoadMoreRequested; if getListData runs before that page
     * arrives, the two differ and onLoadMoreDataSuccess ignores the page.
     */
    private int loadMoreGeneration = 0;
    private TCVideoAdapter mAdapter;
    private List<View> popupViews = new ArrayList<>();
    private GirdDropDownAdapter liveBroadcastTypeAdapter;
    private GirdDropDownAdapter liveStreamSortingAdapter;
    /**
     * Handed to TCVideoAdapter in initAdapter, so clearing or filling it here changes what the
     * adapter shows; click handlers index it by adapter position.
     */
    List<RecordsBean> mDataSource = new ArrayList<>();


    private String[] liveBroadcastTypes;
    private String[] liveStreamSortings;
    private String[] headers;
    private ConstellationAdapter liveConditionScreeningAdapter_top, liveConditionScreeningAdapter_bottom;
    /**
     * Tag positions chosen in the screening panel at the last confirm; both stay null until the
     * first confirm and are used to restore the selection when the panel opens again.
     */
    private Set<Integer> selected_con_top, selected_con_bottom;
    /**
     * Ids, not positions, of the confirmed bottom tags, sent with every list query; empty until
     * the first confirm.
     */
    private Set<Integer> activityType = new HashSet<>();
    private List<LiveActivityTypeResponse> liveConditionScreeningstop = new ArrayList<>();
    private List<LiveActivityTypeResponse> liveConditionScreeningsbottom = new ArrayList<>();
    public Context mContext;
    /**
     * Position in liveBroadcastTypes picked from the first tab; 0 is the first entry.
     */
    private int tagLiveParty = 0;
    /**
     * Number of top tags selected at confirm; the top list holds the single entry added in
     * getTopTagDate, so this is 0 or 1.
     */
    private int tagSponsorRecommendation = 0;
    /**
     * Sort tab position plus one, so 1 is the first sort option and the starting value.
     */
    private int tagOrderDesc = 1;
    private TCVideoListContract.Presenter mPresenter;
    private Unbinder mUnbinder;


    /**
     * Builds the three popup views in the same order as headers (type list, sort list,
     * custom_layout screening panel) and wires each choice to close the menu and reload. It reads
     * liveBroadcastTypes, liveStreamSortings and headers, so it must run after getTopTagDate fills
     * them.
     */
    private void initPom() {
        mDropDownMenu.setSelectedColor(ThemeUtils.getThemeColor());
        final ListView party = new ListView(mContext);
        liveBroadcastTypeAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveBroadcastTypes));
        party.setDividerHeight(0);
        party.setAdapter(liveBroadcastTypeAdapter);
        final ListView streamSorting = new ListView(mContext);
        streamSorting.setDividerHeight(0);
        liveStreamSortingAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveStreamSortings));
        streamSorting.setAdapter(liveStreamSortingAdapter);
        final View constellationView = getLayoutInflater().inflate(R.layout.custom_layout, null);
        final TagFlowLayout liveConditionScreening_top = ButterKnife.findById(constellationView, R.id.liveConditionScreening_top);
        liveConditionScreeningAdapter_top = new ConstellationAdapter(mContext, liveConditionScreeningstop);
        liveConditionScreening_top.setAdapter(liveConditionScreeningAdapter_top);
        final AutoLinearLayout ll_liveConditionScreening_bottom = ButterKnife.findById(constellationView, R.id.ll_liveConditionScreening_bottom);
        final TagFlowLayout liveConditionScreening_bottom = ButterKnife.findById(constellationView, R.id.liveConditionScreening_bottom);
        liveConditionScreeningAdapter_bottom = new ConstellationAdapter(mContext, liveConditionScreeningsbottom);
        liveConditionScreening_bottom.setAdapter(liveConditionScreeningAdapter_bottom);
        liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());
        TextView tv_cancel = ButterKnife.findById(constellationView, R.id.tv_custom_cancel);
        TextView tv_sure = ButterKnife.findById(constellationView, R.id.tv_custom_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.closeMenu();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm copies the picked positions into new sets, then maps each bottom
                // position to its item's id; for example position 1 whose item id is "7" adds 7.
                // Integer.valueOf throws NumberFormatException if an id is not numeric.
                selected_con_top = new HashSet<>(liveConditionScreening_top.getSelectedList());
                selected_con_bottom = new HashSet<>(liveConditionScreening_bottom.getSelectedList());
                tagSponsorRecommendation = selected_con_top.size();
                activityType = new HashSet<Integer>();
                for (Integer item : selected_con_bottom) {
                    activityType.add(Integer.valueOf(liveConditionScreeningsbottom.get(item).getId()));
                }
                mDropDownMenu.closeMenu();
                getListData();
            }
        });
        // Added in the same order as the labels in headers: type, sort, screening.
        popupViews.add(party);
        popupViews.add(streamSorting);
        popupViews.add(constellationView);
        party.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liveBroadcastTypeAdapter.setCheckItem(position);
                tagLiveParty = position;
                mDropDownMenu.setTabText(liveBroadcastTypes[position]);
                mDropDownMenu.closeMenu();
                getListData();
            }
        });
        streamSorting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liveStreamSortingAdapter.setCheckItem(position);
                // Sort position 0 gives 1 and position 1 gives 2.
                tagOrderDesc = position + 1;
                mDropDownMenu.setTabText(liveStreamSortings[position]);
                mDropDownMenu.closeMenu();
                getListData();
            }

        });
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);
        mDropDownMenu.setOnDropListener(new DropListener() {
            @Override
            public void onSelectDropChange(int position, boolean select) {
                // When the listener reports position 4 opening, both tag layouts are redrawn, the
                // bottom section is hidden while no activity types have arrived, and the last
                // confirmed selection is put back, discarding unconfirmed picks.
                if (position == 4 && select) {
                    ll_liveConditionScreening_bottom.setVisibility(liveConditionScreeningsbottom.size() == 0 ? View.GONE : View.VISIBLE);
                    liveConditionScreening_bottom.onChanged();
                    liveConditionScreening_top.onChanged();
                    // Both sets are assigned together at confirm, so this only skips the case
                    // where nothing has been confirmed yet.
                    if (selected_con_top != null && selected_con_bottom != null) {
                        liveConditionScreeningAdapter_bottom.setSelectedList(selected_con_bottom);
                        liveConditionScreeningAdapter_top.setSelectedList(selected_con_top);
                    }
                }
            }
        });
    }

    @Override
    public void refreshData() {
        getListData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setPresenter(Object presenter) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Records which query this page belongs to and asks for pageNum with the same filters
        // getListData sends.
        loadMoreGeneration = queryGeneration;
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 2);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        showNoDateError();
    }

    /**
     * Replaces the whole list. pageNum moves forward only when isCache is false.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMoreData, Collection list) {
        closeRefreshView();
        hiddenEmptyView();

        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        mDataSource.clear();
        mDataSource.addAll(list);


        mAdapter.notifyDataSetChanged();
        // hasMoreData false stops further load-more requests; otherwise the adapter is ready for
        // the next one.
        if (!hasMoreData) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        if (!isCache) {
            pageNum++;
        }
    }

    /**
     * Picks the placeholder image and text by network state at call time, then shows the
     * placeholder instead of the list.
     */
    public void showNoDateError() {
        boolean networkConnected = NetworkUtils.isNetworkConnected(mContext);
        if (!networkConnected) {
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
    public void getActivityTypeListError(String error) {

    }

    @Override
    public void getActivityTypeListSuccess(List<LiveActivityTypeResponse> activityTypeList) {
        // Refills the list in place because the bottom ConstellationAdapter was built on this same
        // list object.
        liveConditionScreeningsbottom.clear();
        liveConditionScreeningsbottom.addAll(activityTypeList);
        liveConditionScreeningAdapter_bottom.notifyDataChanged();
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasMoreData, Collection list) {
        // A page requested before the latest getListData is dropped, so it cannot be appended to
        // the new results.
        if (loadMoreGeneration != queryGeneration) {
            return;
        }
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // An empty page ends load-more without moving pageNum; a non-empty page is appended and
        // pageNum advances to the next page.
        if (CollectionUtils.isEmpty(list)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
            pageNum++;
        }

    }

    @Override
    public void wantLiveSuccess(Boolean booleanHttpResult) {

    }

    @Override
    public void wantLiveError(String error) {

    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean isFirst, String message) {
        // The refresh indicator always closes, but cached failures change nothing else; a failed
        // first page shows the placeholder, while a failed later page only marks the load-more as
        // failed.
        closeRefreshView();
        if (!isCache) {
            if (isFirst) {
                showNoDateError();
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in initView.
        mUnbinder.unbind();
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_videolist;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        setTopSpaceVisible(View.GONE);
        // The presenter must exist before initNewLogic, which uses it in getTopTagDate and
        // getListData.
        mPresenter = new TCVideolistPresenter(this);
    }

    @Override
    public void initNewLogic() {
        // initAdapter comes first because initRecycler attaches mAdapter; getTopTagDate builds the
        // menus before the first query starts.
        initAdapter();
        initRecycler();
        getTopTagDate();
        getListData();
    }

    private void getTopTagDate() {
        headers = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_latest),
                getString(R.string.live_filter)};
        liveBroadcastTypes = new String[]{getString(R.string.my_schedule_type_all),
                getString(R.string.live_organizer), getString(R.string.live_exhibitor)};
        liveStreamSortings = new String[]{getString(R.string.live_latest), getString(R.string.live_popularity)};
        // The one top screening tag, with only its label set; selecting it makes
        // tagSponsorRecommendation 1 at confirm.
        liveConditionScreeningstop.add(new LiveActivityTypeResponse("", "", "", getString(R.string.live_selected)));
        initPom();
        // The answer fills the bottom screening tags through getActivityTypeListSuccess.
        mPresenter.getActivityTypeList(2);
    }

    /**
     * Starts a fresh query from page 1 using the filter fields as they stand, and bumps
     * queryGeneration so any load-more still in flight is ignored when it returns.
     */
    private void getListData() {
        showRefreshView();
        pageNum = 1;
        queryGeneration++;
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 2);
    }


    private void initAdapter() {
        mAdapter = new TCVideoAdapter(mDataSource, mContext);
        mAdapter.setHasStableIds(true);
        mAdapter.openLoadAnimation();
        // Makes onLoadMoreRequested the adapter's load-more callback for mRecyclerView.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mAdapter.setOnItemChildClickListener(new TCVideoAdapter.OnItemChildClickListener() {
            @SingleClick

            @Override
            public void onItemChildClick(View view, final int position) {
                switch (view.getId()) {
                    case R.id.all_item_layout:
                        // Each case checks ClickUtils.isFastClick first and does nothing on a
                        // repeated tap.
                        if (ClickUtils.isFastClick()) return;
                        AppConfig.openLive(mContext, mDataSource.get(position).getId(), false);

                        break;
                    case R.id.tl_live_share_bg:
                        if (ClickUtils.isFastClick()) return;
                        // The share link is built once from the item id and reused by every share
                        // choice in the popup.
                        final String shareUrl = TCLiveShareUtils.createShareUrl(mContext, String.valueOf(mDataSource.get(position).getId()));
                        SharePopWindow sharePopWindow = new SharePopWindow(mContext, 1);
                        sharePopWindow.show(rl_live_video_layout);
                        sharePopWindow.setOnItemClickListener((view1, type) -> {
                            // Types 0 and 1 share through ShareUtils with the item's image, name,
                            // description and link; type 3 copies the link; any other type does
                            // nothing.
                            switch (type) {
                                case 0:
                                case 1:
                                    ShareUtils.share(mContext, mDataSource.get(position).getShareImgUrl(), type,
                                            mDataSource.get(position).getLiveName(), mDataSource.get(position).getLiveDesc(), shareUrl,
                                            3, ("" + mDataSource.get(position).getId()));
                                    break;
                                case 3:
                                    ShareLinkUtils.copyLink(mContext, shareUrl);
                                    break;
                                default:
                                    break;
                            }
                        });
                        break;
                    case R.id.ll_live_want:
                        if (ClickUtils.isFastClick()) return;

                        break;
                    case R.id.tv_live_exhibits_invite:
                        if (ClickUtils.isFastClick()) return;
                        AppConfig.openLive(mContext, mDataSource.get(position).getId(), false);
                        break;
                }
            }
        });
    }

    private void initRecycler() {
        // Vertical list, not reversed.
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }
}
