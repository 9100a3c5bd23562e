/*
 * Shows a paged list of audience entries and opens an entry's detail screen on click. initView
 * binds views and creates the presenter with this fragment as its view. initNewLogic then builds
 * the RecyclerView and adapter and calls getData, which resets pageNum to 1 and asks the presenter
 * for that page. The presenter answers through the onLoad callbacks, which replace or append rows
 * and advance pageNum, and the adapter's load-more footer calls onLoadMoreRequested to request the
 * page pageNum names.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseDataFragment;
import com.brivomex.imaster.exhibit.kotlin.adapter.AudienceMineAdapter;
import com.brivomex.imaster.exhibit.mine.collection.CollectionContract;
import com.brivomex.imaster.exhibit.mine.collection.presenter.CollectionPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ExhibitorNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionAudienceFragment extends EFBaseDataFragment
        implements BaseQuickAdapter.RequestLoadMoreListener,
        CollectionContract.AudienceCollectionView {

    @BindView(R.id.collection_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_none_data_root)
    AutoLinearLayout llNoneDataRoot;

    private Unbinder unbinder;

    private CollectionContract.CollectionPresenter mPresenter;
    /**
     * Page number the next request uses; getData and the receiver reset it to 1.
     */
    private int pageNum = 1;
    private List<AudienceListData> mDataSource = new ArrayList<>();
    private AudienceMineAdapter mAdapter;
    /**
     * On the "com.collection.success" action it resets pageNum to 1 and calls initData; other
     * actions are ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.collection.success", intent.getAction())) {
                pageNum = 1;
                initData();
            }
        }
    };

    private void initRecycler() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    private void initAdapter() {
        mAdapter = new AudienceMineAdapter(mDataSource);
        mAdapter.openLoadAnimation();
        // The adapter calls onLoadMoreRequested when its footer scrolls into view; disabling
        // load-more when the rows don't fill the RecyclerView keeps a short list from asking for
        // another page.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows are read from the adapter's data by click position; a null entry opens nothing.
            final AudienceListData item = mAdapter.getData().get(position);
            if (item != null) {
                ExhibitorNavigator.startAudienceDetail(getActivity(), item.getId());
            }
        });
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean isHasMore, Collection datas) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // The first page replaces all earlier rows, so a successful refresh drops the entries
        // shown before it.
        mDataSource.clear();
        mDataSource.addAll(datas);
        mAdapter.notifyDataSetChanged();
        if (!isHasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        // A cached first page leaves pageNum unchanged, while one from the server advances it. For
        // example, once page 1 has loaded, the next request is for page 2.
        if (!isCache) {
            pageNum++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean isHasMore, Collection datas) {
        // Emptiness alone decides the end here: an empty page closes the footer and leaves pageNum
        // as is, while a page with rows is appended and the counter moves on, e.g. from 2 to 3.
        if (CollectionUtils.isEmpty(datas)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(datas);
            mAdapter.loadMoreComplete();
            pageNum++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean firstPage, String msg) {
        closeRefreshView();
        // When isCache is true nothing is shown. A failed first page offers a retry view, and a
        // failed later page lets the footer retry.
        if (!isCache) {
            if (firstPage) {
                showNetErrorView(view -> initData());
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreAudiences(pageNum);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastHelper.getInstance().unregister(mReceiver);
        // The unbinder from initView clears the bound views; calling it a second time would throw.
        unbinder.unbind();
    }

    @Override
    public void initData() {
        // 此方法先空着
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_visitor_collection;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new CollectionPresenterImpl(this);
        setTopSpaceVisible(View.GONE);
    }
    
    @Override
    public void initNewLogic() {
        initRecycler();
        initAdapter();
        getData();    
    }
    /**
     * First load and pull-to-refresh both come here: the refresh view is shown and page 1 goes
     * through the same presenter call as later pages.
     */
    private void getData(){
        showRefreshView();
        pageNum = 1;
        mPresenter.loadMoreAudiences(pageNum);    
    }
    
    @Override
    public void refreshData() {
        getData();
    }

    /**
     * Does nothing; the presenter is created in initView instead.
     */
    @Override
    public void setPresenter(CollectionContract.CollectionPresenter presenter) {
    }

}
