/*
 * Shows a paged list of live streams under a drop-down filter bar, and lets each row be opened,
 * subscribed to or shared. initView binds views, registers for EventBus and creates the presenter,
 * and then initNewLogic builds the adapter, the RecyclerView and the filter panels before asking
 * for activity types and the first page. Every filter change goes through getListData, which
 * resets to page 1 and bumps queryGeneration. The presenter answers through the callbacks below,
 * which fill mDataSource, the list the adapter draws. Row clicks are handled by
 * ItemChildClickListener, and sticky MessageEvents mark rows as wanted.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseDataFragment;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.brivomex.imaster.exhibit.model.response.RecordsBean;
import com.brivomex.imaster.exhibit.point.SingleClick;
import com.brivomex.imaster.exhibit.push.PushTagManager;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TCLiveListFragment extends EFBaseDataFragment implements BaseQuickAdapter.RequestLoadMoreListener, TCVideoListContract.CollectionTCVideoListView {
    private static final String TAG = "TCLiveListFragment";
    /**
     * Row index saved by the ll_live_want click and read later by wantLiveSuccess and
     * wantLiveError to find the row the presenter is answering about.
     */
    int selectPosition;
    @BindView(R.id.rv_live_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_live_video_layout)
    AutoRelativeLayout rl_live_video_layout;
    /**
     * Next page to request. getListData resets it to 1, and each non-cache first load or non-empty
     * load-more adds one.
     */
    private int pageNum = 1;
    /**
     * Bumped by getListData; a load-more result is only applied while it matches the value
     * recorded when that load-more was requested.
     */
    private int queryGeneration = 0;
    /**
     * Copy of queryGeneration taken in onLoadMoreRequested. If the filter changes while page 3 is
     * loading, queryGeneration moves on, the two differ, and onLoadMoreDataSuccess drops that
     * page.
     */
    private int loadMoreGeneration = 0;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    /**
     * Tab titles. popupViews must be added in the same order, because setDropDownMenu pairs the
     * two lists.
     */
    private String headers[];
    /**
     * The index of a liveBroadcastTypes entry becomes tagLiveParty, and the index of a
     * liveStreamSortings entry plus one becomes tagOrderDesc.
     */
    private String liveBroadcastTypes[], liveStreamSortings[];
    private List<View> popupViews = new ArrayList<>();
    private GirdDropDownAdapter liveBroadcastTypeAdapter;
    private GirdDropDownAdapter liveStreamSortingAdapter;
    private ConstellationAdapter liveConditionScreeningAdapter_top;
    private ConstellationAdapter liveConditionScreeningAdapter_bottom;
    TCVideoListContract.Presenter mPresenter;
    private TCVideoAdapter mAdapter;
    private Unbinder mUnbinder;
    //数据源
    List<RecordsBean> mDataSource = new ArrayList<>();
    /**
     * Ids of the confirmed bottom tags, sent with every query. Each confirm replaces it with a new
     * set.
     */
    private Set<Integer> activityType = new HashSet<>();
    /**
     * Holds only the single entry built in getTopTagDate, while the bottom list is refilled by
     * getActivityTypeListSuccess.
     */
    private List<LiveActivityTypeResponse> liveConditionScreeningstop = new ArrayList<>();
    private List<LiveActivityTypeResponse> liveConditionScreeningsbottom = new ArrayList<>();
    /**
     * These three values, together with activityType, are the filter sent on every
     * getLiveQueryList call. They start as the first type entry, no top tag and the first sort
     * entry.
     */
    private int tagLiveParty = 0;
    private int tagSponsorRecommendation = 0;
    private int tagOrderDesc = 1;
    /**
     * Positions of the confirmed tags. Both stay null until the confirm button is first pressed.
     */
    private Set<Integer> selected_con_bottom;
    private Set<Integer> selected_con_top;
    @BindView(R.id.ll_live_none_data_root)
    AutoLinearLayout llNoneDataRoot;
    @BindView(R.id.iv_live_none_data_logo)
    ImageView IV_live_none_data_logo;
    @BindView(R.id.tv_live_none_data_tips)
    TextView TV_live_none_data_tips;
    /**
     * Set in onAttach and used for adapters, views, the network check and push tags.
     */
    public Context mContext;

    /**
     * 初始化顶部筛选
     */
    private void initPom() {
        mDropDownMenu.setSelectedColor(ThemeUtils.getThemeColor());
        final ListView liveType = new ListView(mContext);
        liveBroadcastTypeAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveBroadcastTypes));
        liveType.setDividerHeight(0);
        liveType.setAdapter(liveBroadcastTypeAdapter);
        ListView liveStream = new ListView(mContext);
        liveStream.setDividerHeight(0);
        liveStreamSortingAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveStreamSortings));
        liveStream.setAdapter(liveStreamSortingAdapter);
        // Inflated without a parent. It holds the top and bottom tag flows and the cancel and
        // confirm buttons.
        View customView = getLayoutInflater().inflate(R.layout.custom_layout, null);
        final TagFlowLayout liveConditionScreening_top = ButterKnife.findById(customView, R.id.liveConditionScreening_top);
        liveConditionScreeningAdapter_top = new ConstellationAdapter(mContext, liveConditionScreeningstop);
        liveConditionScreening_top.setAdapter(liveConditionScreeningAdapter_top);
        final AutoLinearLayout ll_liveConditionScreening_bottom=ButterKnife.findById(customView, R.id.ll_liveConditionScreening_bottom);
        final TagFlowLayout liveConditionScreening_bottom = ButterKnife.findById(customView, R.id.liveConditionScreening_bottom);
        liveConditionScreeningAdapter_bottom = new ConstellationAdapter(mContext, liveConditionScreeningsbottom);
        liveConditionScreening_bottom.setAdapter(liveConditionScreeningAdapter_bottom);
        liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());
        TextView tv_custom_cancel = ButterKnife.findById(customView, R.id.tv_custom_cancel);
        tv_custom_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the menu, so the stored filter stays as it was.
                mDropDownMenu.closeMenu();
            }
        });
        TextView tv_custom_sure = ButterKnife.findById(customView, R.id.tv_custom_sure);
        tv_custom_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the flow layouts' selections into new sets and turns the bottom positions
                // into ids. For example, selected positions {0, 2} give the ids of bottom entries
                // 0 and 2.
                selected_con_top = new HashSet<>(liveConditionScreening_top.getSelectedList());
                selected_con_bottom = new HashSet<>(liveConditionScreening_bottom.getSelectedList());
                // The top flow has one entry, so this count is 0 or 1.
                tagSponsorRecommendation = selected_con_top.size();
                activityType = new HashSet<>();
                for(int index :selected_con_bottom){
                    activityType.add(Integer.valueOf(liveConditionScreeningsbottom.get(index).getId()));
                }
                mDropDownMenu.closeMenu();
                // Reloads from page 1 with the new filter.
                getListData();
            }
        });
        // The order here must match headers: type, sorting, custom.
        popupViews.add(liveType);
        popupViews.add(liveStream);
        popupViews.add(customView);
        liveType.setOnItemClickListener(new AdapterView.OnItemClickListener() {//直播方筛选
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liveBroadcastTypeAdapter.setCheckItem(position);
                // The tapped index is sent as is, so position 0, the first entry, gives
                // tagLiveParty 0.
                tagLiveParty = position;
                mDropDownMenu.setTabText(position == 0 ? liveBroadcastTypes[position] : liveBroadcastTypes[position]);
                mDropDownMenu.closeMenu();
                getListData();
            }
        });

        liveStream.setOnItemClickListener(new AdapterView.OnItemClickListener() {//排序筛选
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liveStreamSortingAdapter.setCheckItem(position);
                // The second sorting entry (position 1) sends tagOrderDesc 2.
                tagOrderDesc = position + 1;
                mDropDownMenu.setTabText(position == 0 ? liveStreamSortings[position] : liveStreamSortings[position]);
                mDropDownMenu.closeMenu();
                getListData();
            }
        });

        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);
        mDropDownMenu.setOnDropListener(new DropListener() {
            @Override
            public void onSelectDropChange(int pos, boolean isShow) {
                if (pos == 4 && isShow) {
                    // Hides the bottom section while no activity types are loaded, and redraws
                    // both flows from their current lists.
                    ll_liveConditionScreening_bottom.setVisibility(liveConditionScreeningsbottom.size()==0?View.GONE:View.VISIBLE);
                    liveConditionScreening_bottom.onChanged();
                    liveConditionScreening_top.onChanged();
                    // Re-applies the last confirmed selections, so ticks left over after a cancel
                    // are replaced. Before the first confirm, the panel keeps whatever it shows.
                    if (null != selected_con_top && null != selected_con_bottom) {
                        liveConditionScreeningAdapter_bottom.setSelectedList(selected_con_bottom);
                        liveConditionScreeningAdapter_top.setSelectedList(selected_con_top);
                    }
                }
            }
        });
    }

    private void initRegisterBus() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        LogUtils.log("messageEvent : " + messageEvent);
        // The event is sticky, so one posted before registration is still delivered. Removing it
        // at once keeps it from being delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(messageEvent);
        if (messageEvent.getmFrom() == 14) {
            for (int i = 0; i < mDataSource.size(); i++) {
                // Compares both values as strings, so their number types need not match. Every row
                // with that id is marked and redrawn.
                if (TextUtils.equals("" + messageEvent.getmExtra(), "" + mDataSource.get(i).getId())) {
                    mDataSource.get(i).setWantLive(1);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }

    }

    @Override
    public void onLoadMoreRequested() {//上拉加载
        // Tags this request with the current query so a later filter change can void it.
        loadMoreGeneration = queryGeneration;
        // Sends the current pageNum and the same filter values as getListData.
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 1);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        // An empty first page stops the spinner and shows the empty view instead of the list.
        closeRefreshView();
        showNoDateError();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection result) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Refills the shared list in place rather than replacing it, so the adapter sees the new
        // rows.
        mDataSource.clear();
        mDataSource.addAll(result);
        mAdapter.notifyDataSetChanged();
        // With no more pages, loadMoreEnd stops further load-more calls. Otherwise
        // loadMoreComplete lets the next scroll ask again.
        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // After a first load not from the cache, pageNum goes from 1 to 2, so the next load-more
        // asks for page 2.
        if (!isCache) {
            pageNum++;
        }

    }

    /**
     * Picks the icon and text by network state: the offline image and network-error text when
     * offline, otherwise the no-data image and text. Then it swaps the list for the empty view.
     */
    public void showNoDateError() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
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
    public void onLoadMoreDataSuccess(int page, boolean hasMore, Collection result) {
        // A page requested under an older query is ignored.
        if (loadMoreGeneration != queryGeneration) {
            return;
        }
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // An empty page ends load-more without moving pageNum. A full page is appended, and the
        // next request asks for the following page, so after pages 1 and 2, pageNum is 3.
        if (CollectionUtils.isEmpty(result)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(result);
            mAdapter.loadMoreComplete();
            pageNum++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean firstPage, String msg) {
        closeRefreshView();
        // A failed cached load only stops the spinner and keeps the rows already shown. Otherwise
        // a failed first page replaces the list with the empty view, and a failed later page lets
        // the user retry load-more.
        if (!isCache) {
            if (firstPage) {
                showNoDateError();
            }else {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for later use, since the views and adapters below are built with it.
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the @BindView fields are null, so no callback should touch views past this
        // point.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
    @Override
    public void initView(View rootView) {
        // Views must be bound before anything uses them. The presenter is created here, so
        // initNewLogic has to run after initView.
        mUnbinder = ButterKnife.bind(this, rootView);
        setTopSpaceVisible(View.GONE);
        initRegisterBus();
        mPresenter = new TCVideolistPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initNewLogic() {
        // initAdapter needs mRecyclerView for load-more, and initRecycler needs mAdapter.
        // getTopTagDate builds the menu before getListData shows the spinner.
        initAdapter();
        initRecycler();
        getTopTagDate();
        getListData();
    }

    /**
     * 获取头部tag
     */
    private void getTopTagDate() {
        //assembling the data source of the filtering conditions
        headers = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_latest), getString(R.string.live_filter)};
        // These arrays must exist before initPom, which builds the panel adapters from them.
        liveBroadcastTypes = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_organizer), getString(R.string.live_exhibitor)};
        liveStreamSortings = new String[]{getString(R.string.live_latest), getString(R.string.live_popularity)};
        // A local entry with empty fields that only supplies the top tag's label.
        liveConditionScreeningstop.add(new LiveActivityTypeResponse("", "", "", getString(R.string.live_selected)));
        initPom();
        //get conditional filtering
        mPresenter.getActivityTypeList(2);
    }

    /**
     * 加载列表数据
     */
    private void getListData() {
        // Resets paging and bumps queryGeneration, so any load-more still in flight is discarded
        // when it returns.
        showRefreshView();
        pageNum = 1;
        queryGeneration++;
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 1);
    }

    private void initAdapter() {
        // The adapter draws mDataSource, the list the callbacks above change in place.
        mAdapter = new TCVideoAdapter(mDataSource, mContext);
        mAdapter.setHasStableIds(true);
        mAdapter.openLoadAnimation();
        // This fragment answers load-more through onLoadMoreRequested, with mRecyclerView as the
        // scrolling view.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);//加载更多
        // A static nested class that reaches the fragment only through an explicit reference.
        mAdapter.setOnItemChildClickListener(new ItemChildClickListener(this));
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * 刷新列表数据
     */
    @Override
    public void refreshData() {
        // A refresh is the same as a filter change: page 1 with the current filter.
        getListData();
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_videolist;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setPresenter(Object presenter) {
    }

    @Override
    public void getActivityTypeListSuccess(List<LiveActivityTypeResponse> liveActivityTypeResponseList) {
        // Refills the list in place, because the bottom adapter holds this same list, then redraws
        // the tags.
        liveConditionScreeningsbottom.clear();
        liveConditionScreeningsbottom.addAll(liveActivityTypeResponseList);
        liveConditionScreeningAdapter_bottom.notifyDataChanged();
    }

    @Override
    public void wantLiveSuccess(Boolean data) {
        // 订阅直播
        if(data){
            // Adds two push tags for the row, for example "live42" for live id 42, plus the
            // activity id as a string.
            PushTagManager.addTag(mContext, "live" + mDataSource.get(selectPosition).getId());
            PushTagManager.addTag(mContext,""+mDataSource.get(selectPosition).getActivityId());
            // The row shows the wish (its icon in the theme colour), as onMessageEvent does.
            mDataSource.get(selectPosition).setWantLive(1);
            mAdapter.notifyItemChanged(selectPosition);
        }
    }

    @Override
    public void wantLiveError(String msg) {
        // Removes the same two tags that wantLiveSuccess adds for the row at selectPosition.
        PushTagManager.deleteTag(mContext, "live" + mDataSource.get(selectPosition).getId());
        PushTagManager.deleteTag(mContext,""+mDataSource.get(selectPosition).getActivityId());
    }

    @Override
    public void getActivityTypeListError(String msg) {

    }

    /**
     * 列表条目子控件点击事件监听
     */
    static class ItemChildClickListener implements  TCVideoAdapter.OnItemChildClickListener {
        /**
         * Reaches the fragment's data, presenter, context and layout through this reference.
         */
        final TCLiveListFragment fragment;

        ItemChildClickListener(TCLiveListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        @SingleClick
        public void onItemChildClick(View view, int position) {
            // The invite button and the whole row both open the live. Every branch skips fast
            // double clicks.
            switch (view.getId()) {
                case R.id.tv_live_exhibits_invite:
                case R.id.all_item_layout:
                    if (!ClickUtils.isFastDoubleClick()) {
                        AppConfig.openLive(fragment.mContext, fragment.mDataSource.get(position).getId(), false);
                    }
                    break;
                 case R.id.ll_live_want:
                    if (!ClickUtils.isFastDoubleClick()) {
                        // Saved before the request, because the presenter callbacks only say
                        // success or failure and not which row.
                        fragment.selectPosition = position;
                        // 订阅直播
                        fragment.mPresenter.wantLive(String.valueOf(fragment.mDataSource.get(position).getId()), "");
                    }
                    break;
				case R.id.tl_live_share_bg: {
					if (!ClickUtils.isFastDoubleClick()) {
						// The link is built once and shared by both share paths below.
						final String link = TCLiveShareUtils.createShareUrl(fragment.mContext, String.valueOf(fragment.mDataSource.get(position).getId()));
						final SharePopWindow sharePopWindow = new SharePopWindow(fragment.mContext, 1);
						sharePopWindow.show(fragment.rl_live_video_layout);
						sharePopWindow.setOnItemClickListener((view1, type) -> {
							// Types 0 and 1 share the row's image, name, description and link,
							// type 3 copies the link, and any other type does nothing.
							if (type == 0 || type == 1) {
								ShareUtils.share(fragment.mContext, fragment.mDataSource.get(position).getShareImgUrl(), type,
										fragment.mDataSource.get(position).getLiveName(), fragment.mDataSource.get(position).getLiveDesc(), link,
                                        3, ""+fragment.mDataSource.get(position).getId());
							} else if (type == 3) {
								ShareLinkUtils.copyLink(fragment.mContext, link);
							}
						});
					}
				}
                break;
            }
        }
    }

}
