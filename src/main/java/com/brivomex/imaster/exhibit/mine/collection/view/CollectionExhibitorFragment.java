/*
 * Shows a paged list of collected exhibitors. A CollectionPresenterImpl loads the data and reports
 * back through the CollectionContract view callbacks. initView binds views and creates the
 * presenter, then initNewLogic sets up the list and starts the first load. getData and the
 * adapter's load-more both go through onLoadMoreRequested, which picks an unfiltered or filtered
 * request based on pageStart and mFilterData. Filter results arrive from the host activity through
 * onAction, a success broadcast triggers a reload, and both the receiver and the view bindings are
 * released in onDestroyView.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseDataFragment;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitorMineAdapter;
import com.brivomex.imaster.exhibit.main.FilterActionListener;
import com.brivomex.imaster.exhibit.mine.collection.CollectionContract;
import com.brivomex.imaster.exhibit.mine.collection.presenter.CollectionPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ExhibitorNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Desc: 展商
 *
 */
public class CollectionExhibitorFragment extends EFBaseDataFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, FilterActionListener,
        CollectionContract.AudienceCollectionView {


    @BindView(R.id.rv_mine_collection_exhibitor)
    RecyclerView             mRecyclerView;
    @BindView(R.id.tv_main_tool_guanzhudu)
    TextView                 mTvGuanZhuDu;
    @BindView(R.id.tv_main_tool_video)
    TextView                 mTvVideo;
    @BindView(R.id.tv_main_tool_az)
    TextView                 mTvAZ;
    private ExhibitorMineAdapter mAdapter;
    private Unbinder          unbinder;
    /**
     * The list the adapter was built with. A first page replaces its contents in place, and the
     * adapter is then notified.
     */
    private List<ExhibitorListData> mDataSource = new ArrayList<>();

    /**
     * The next page to request. getData and onAction reset it to 1, and it goes up by one after
     * each successful non-cached first page and after each non-empty further page.
     */
    private int pageStart = 1;

    /**
     * The current filter, where null or empty means unfiltered. onAction sets it and resetFilter
     * empties it.
     */
    private List<FilterExhibitorData> mFilterData;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.ll_none_data_root)
    AutoLinearLayout llNoneDataRoot;

    private CollectionContract.CollectionPresenter mPresenter;
    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_collection_exhibitor;
    }



    @Override
    public void initData() {

    }


    private void initAdapter() {
        mAdapter = new ExhibitorMineAdapter(mDataSource);
        mAdapter.setShowVip(true);
        mAdapter.openLoadAnimation();
        //加载更多
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //不满一页时不触发加载更多
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Taps on a null row, or on a row without an actor id, do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position) == null) {
                return;
            }
            String actorId = mAdapter.getData().get(position).getActorId();
            if(actorId==null){
                return;
            }
            ExhibitorNavigator.openExhibitorDetail(mContext, actorId);
        });
    }


    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
    }


    /**
     * 首次进入隐藏三个工具按钮
     */
    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // These three tool buttons stay hidden for this list but keep their space, because they
        // are set to INVISIBLE rather than GONE.
        mTvGuanZhuDu.setVisibility(View.INVISIBLE);
        mTvVideo.setVisibility(View.INVISIBLE);
        mTvAZ.setVisibility(View.INVISIBLE);
        // Registering here lets the activity's filter results reach onAction; only this activity
        // type is supported.
        if(getActivity() instanceof  CollectionExhibitorActivity){
            ((CollectionExhibitorActivity)getActivity()).addFilterListener(this);
        }

        // Must exist before initNewLogic runs, because every load goes through mPresenter.
        mPresenter = new CollectionPresenterImpl(this);

        setTopSpaceVisible(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, and the action string must match the one
        // onReceive checks.
        BroadcastHelper.getInstance().register(mContext, mReceiver, "com.collection.exhibitor.success");
    }

    @Override
    public void initNewLogic() {
        // The layout manager is set before the adapter, and the adapter must exist before getData,
        // whose callbacks update it.
        initRecycler();
        initAdapter();
        getData();
    }


    @Override
    public void refreshData() {
        getData();
    }

    private void getData() {
        showRefreshView();
        // A refresh always restarts at page 1, using mFilterData when it holds a filter.
        pageStart =1;
        onLoadMoreRequested();
    }

    /**
     * Does nothing; the presenter is created in initView instead.
     */
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no broadcast-driven reload starts once the bound views
        // are cleared.
        BroadcastHelper.getInstance().unregister(mReceiver);
        unbinder.unbind();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from page 1 on the success action, keeping whatever filter is current.
            if (TextUtils.equals("com.collection.exhibitor.success", intent.getAction())) {
                //刷新数据
                getData();
            }
        }
    };


    @OnClick({R.id.iv_main_tool_filter})
    public void onHandleFilter(View view) {
        // The tap is forwarded only when the fragment's context is the collection activity;
        // otherwise it is ignored.
        if (mContext == null) {
            return;
        }
        if (mContext instanceof CollectionExhibitorActivity) {
            ((CollectionExhibitorActivity) mContext).openFilter();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Picks the request by filter. With pageStart at 1 this is a fresh first page; above 1 it
        // is the next page of the same query.
        if (com.brivomex.imaster.baselib.utils.CollectionUtils.isEmpty(mFilterData)) {
            mPresenter.loadAudiences(pageStart);
        }else {
            mPresenter.loadFilteredAudiences(pageStart, mFilterData);
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        // An empty first page swaps the list for the empty-state layout, and mDataSource is left
        // as it was.
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMoreData, Collection dataSource) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Replaces rather than appends, since a first page starts the list anew, including after a
        // filter change.
        mDataSource.clear();
        mDataSource.addAll(dataSource);
        mAdapter.notifyDataSetChanged();
        // hasMoreData decides whether load-more ends here or stays armed for the next page.
        if (!hasMoreData) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // Only a first page not from the cache advances the counter. Requested at 1 it becomes 2,
        // so the next load-more asks for page 2.
        if(!isCache){
            pageStart++;
        }

    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasMoreData, Collection dataSource) {
        // An empty page ends load-more and leaves pageStart unchanged. Otherwise the rows are
        // appended and the counter moves on, for example from 2 to 3.
        if(CollectionUtils.isEmpty(dataSource)){
            mAdapter.loadMoreEnd(true);
        }else{
            mAdapter.addData(dataSource);
            mAdapter.loadMoreComplete();
            pageStart++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean firstPage, String message) {
        closeRefreshView();
        // Failures of cached loads give no feedback. On a failed first page, an empty list gets a
        // retry view and a non-empty one a toast.
        if (!isCache) {
            if (firstPage) {
                if(CollectionUtils.isEmpty(mDataSource)){
                    showNetErrorView(v -> getData());
                }else {
                    showToast("刷新数据失败");
                }
            } else {
                // pageStart was not advanced, so the next load-more attempt asks for the same page
                // again.
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onAction(String position, int containerId, List<FilterExhibitorData> dataFilter) {
        // Only the list form of the exhibitor tag is handled. A new filter restarts at page 1
        // without the refresh indicator that getData shows.
        if(!TextUtils.isEmpty(position) && position.equals("TAG_INDEX_EXHIBITOR")){
            mFilterData = dataFilter;
            pageStart = 1;
            onLoadMoreRequested();
        }
    }

    @Override
    public void onAction(String position, int containerId, String filter) {
    }

    /**
     * Empties the filter list in place without reloading, so the next refresh or load-more uses
     * the unfiltered request. The list it clears is the one onAction received.
     */
    public void resetFilter() {
        if(mFilterData!=null) {
            mFilterData.clear();
        }
    }
}
