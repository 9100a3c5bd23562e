/*
 * Shows a paged list of exhibits and opens an exhibit's detail page on tap. initNewLogic sets up
 * the list and adapter, then calls getData, which asks the presenter for page 1. The presenter
 * answers through the onLoad callbacks. These fill the list, set the adapter's load-more footer
 * and move page forward. page always names the next page to request: scrolling to the end asks for
 * it, and it advances only on a non-cached first page or a non-empty later page.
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
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitSessionAdapter;
import com.brivomex.imaster.exhibit.mine.footprint.FootPrintContract;
import com.brivomex.imaster.exhibit.mine.footprint.presenter.FootPrintPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.baselib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FootPrintExhibitFragment extends EFBaseDataFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        FootPrintContract.FootPrintExhibitView {
    @BindView(R.id.rv_mine_collection_exhibit)
    RecyclerView mRecyclerView;
    /**
     * Set in initView and released in onDestroyView.
     */
    Unbinder unbinder;
    private LinearLayoutManager mLayoutManager; //列表管理类
    private List<HomeRecommendExhibit> mDataSource = new ArrayList<>(); //列表数据源
    private FootPrintContract.FootPrintPresenter mPresenter;
    private BaseQuickAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and getData resets it to 1 on every full reload.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    public void initView(View view) {
        // The presenter is given this fragment as its view, so its results come back through the
        // onLoad callbacks below.
        mPresenter = new FootPrintPresenterImpl(this);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_collection_exhibit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initNewLogic() {
        // The recycler gets its layout manager before the adapter is attached. The adapter must
        // exist before getData, because the result callbacks update it.
        initRecycler();
        initAdapter();

        getData();
    }

    /**
     * Always restarts at page 1. Used for the first load, refresh and the retry after a failed
     * first page.
     */
    private void getData() {
        this.showRefreshView();
        this.page = 1;
        mPresenter.loadExhibits(page, pageSize);
    }

    @Override
    public void refreshData() {
        getData();
    }


    private void initAdapter() {
        mAdapter = new ExhibitSessionAdapter(mDataSource);
        mAdapter.openLoadAnimation();
        // Links the load-more footer to this recycler; reaching the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the row from the adapter's own data, which also holds pages appended by
            // addData. A null row is ignored, and a deleted or disabled exhibit shows the same
            // toast instead of opening.
            HomeRecommendExhibit exhibit = (HomeRecommendExhibit) mAdapter.getData().get(position);
            if (exhibit != null) {
                if (exhibit.getDeleted()) {
                    showToast("此展品已下架");
                    return;
                }
                if (!exhibit.getEnabled()) {
                    showToast("此展品已下架");
                    return;
                }
                ExhibitDetailActivity.start(getContext(), exhibit.getExhibitorId(), exhibit.getProductId());
            }
        });
    }

    /**
     * 设置recycler相关样式
     */
    private void initRecycler() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setHasFixedSize(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on initView having run, since that is where unbinder is set.
        unbinder.unbind();
    }


    public void setPresenter(Object presenter) {

    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        this.closeRefreshView();
        this.showNoneDataView();
    }

    /**
     * Replaces the whole list with page 1 and sets the footer from hasMore. Example: a network
     * page 1 with hasMore true leaves the footer ready and moves page to 2. A cached page 1 leaves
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
     * The page parameter shadows the field; this.page is the counter used here. The end of the
     * list is judged only by an empty result, not by hasMore. A non-empty page is appended and
     * moves the counter, so after page 2 arrives, page becomes 3.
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

        // A failed cached load only closes the refresh view. A failed first page offers a full
        // reload from page 1, and a failed later page marks load-more as failed.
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

    @Override
    public void onLoadMoreRequested() {
        // Requests this.page, the first page not yet loaded.
        mPresenter.loadExhibits(page, pageSize);
    }


}
