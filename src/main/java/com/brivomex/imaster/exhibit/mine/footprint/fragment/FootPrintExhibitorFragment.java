/*
 * Shows a paged list of exhibitors and opens an exhibitor on tap. getData requests page 1 through
 * loadExhibitors, and the presenter answers through the onLoad callbacks. These refill or extend
 * the list, set the adapter's load-more footer and move page forward. page names the next page to
 * request and is reset to 1 on each full reload.
 */
package com.brivomex.imaster.exhibit.mine.footprint.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseDataFragment;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitorMineAdapter;
import com.brivomex.imaster.exhibit.mine.footprint.FootPrintContract;
import com.brivomex.imaster.exhibit.mine.footprint.presenter.FootPrintPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ExhibitorNavigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FootPrintExhibitorFragment extends EFBaseDataFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, FootPrintContract.FootPrintExhibitorView {
    @BindView(R.id.rv_mine_foot_exhibitor)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private ExhibitorMineAdapter mAdapter;
    private List<ExhibitorListData> mDataSource = new ArrayList<>(); //列表数据源
    private FootPrintContract.FootPrintPresenter mPresenter;
    /**
     * Next page to request. getData resets it to 1, and each non-cached first page or non-empty
     * later page adds one to it.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    public void initView(View view) {
        // The presenter is given this fragment as its view, so the exhibitor results come back
        // through the onLoad callbacks below.
        mPresenter = new FootPrintPresenterImpl(this);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_foot_exhibitor;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initNewLogic() {
        // The layout manager is set before the adapter is attached. The adapter must exist before
        // getData, because the callbacks update it.
        initRecycler();
        initAdapter();

        getData();
    }


    /**
     * Always restarts at page 1. Shared by the first load, refresh and the retry after a failed
     * first page.
     */
    private void getData() {
        this.showRefreshView();
        this.page = 1;
        mPresenter.loadExhibitors(page, pageSize);
    }

    @Override
    public void refreshData() {
        getData();
    }

    private void initAdapter() {
        mAdapter = new ExhibitorMineAdapter(mDataSource);
        mAdapter.openLoadAnimation();
        // Links the load-more footer to this recycler; reaching the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Null rows and rows without an actor id are ignored. Only a row that has an actor id
            // is handed, in full, to the navigator.
            ExhibitorListData data = (ExhibitorListData) mAdapter.getData().get(position);
            if (data == null) {
                return;
            }
            if (data.getActorId() == null) {
                return;
            }
            ExhibitorNavigator.openExhibitor(mContext,data);
        });
    }

    /**
     * 设置recycler相关样式
     */
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on initView having set unbinder.
        unbinder.unbind();
    }


    public void setPresenter(Object presenter) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Requests this.page, the first page not yet loaded.
        mPresenter.loadExhibitors(page, pageSize);
    }


    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        // Page 1 came back with nothing, so the empty view is shown.
        this.closeRefreshView();
        this.showNoneDataView();
    }

    /**
     * Replaces the whole list with page 1 and sets the footer from hasMore. Example: a network
     * page 1 with hasMore false ends load-more and still moves page to 2. A cached result leaves
     * page unchanged.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection result) {
        this.closeRefreshView();
        this.hiddenEmptyView();
        mDataSource.clear();
        mDataSource.addAll(result);
        mAdapter.notifyDataSetChanged();

        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        if (!isCache) {
            page++;
        }
    }

    /**
     * The page parameter shadows the field; this.page is the counter. Only an empty result ends
     * load-more, and hasMore is not read. A non-empty page is appended and moves the counter, for
     * example from 3 to 4.
     */
    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasMore, Collection result) {
        if (CollectionUtils.isEmpty(result)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(result);
            mAdapter.loadMoreComplete();
            this.page++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean firstPage, final String errorInfo) {
        this.closeRefreshView();

        // A failed cached load only closes the refresh view. Other failures either offer a full
        // reload (first page) or mark load-more as failed.
        if (!isCache) {
            if (firstPage) {
                showNetErrorView(view1 -> {
                    getData();
                });
            } else {
                // page was not advanced, so the next load-more request asks for the same page
                // again.
                mAdapter.loadMoreFail();
            }
        }
    }

}
