/*
 * Shows the user's collected meetings as a paged list and moves between the list, an empty view
 * and a retry view. The fragment sets up the list and adapter, then calls the presenter's start
 * method for the first page. Results come back through the CollectionContract view callbacks.
 * pageStart holds the next page to request: getData resets it to 1, load-more requests send it to
 * the presenter, and successful loads advance it. mDataSource is one list shared by the fragment,
 * the adapter and the item click handler, so every change to it must be followed by an adapter
 * notify.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseDataFragment;
import com.brivomex.imaster.exhibit.index.meeting.MeetingTimeAdapter;
import com.brivomex.imaster.exhibit.meeting.MeetingDataHelper;
import com.brivomex.imaster.exhibit.meeting.view.MeetingDetailActivity;
import com.brivomex.imaster.exhibit.mine.collection.CollectionContract;
import com.brivomex.imaster.exhibit.mine.collection.presenter.CollectionPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionMeetingFragment extends EFBaseDataFragment implements BaseQuickAdapter.RequestLoadMoreListener, CollectionContract.ExhibitCollectionView {
    @BindView(R.id.rv_mine_collection_meeting)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_none_data_root)
    AutoLinearLayout llNoneDataRoot;

    /**
     * Kept so onDestroyView can release the bound views; the binding's unbind throws if it runs a
     * second time.
     */
    private Unbinder unbinder;
    private LinearLayoutManager mLayoutManager;
    private MeetingTimeAdapter mAdapter;
    private CollectionContract.CollectionPresenter mPresenter;

    /**
     * Next page to ask for. It goes back to 1 on every getData, advances after a first page that
     * did not come from the cache, and advances after each non-empty extra page.
     */
    private int pageStart = 1;
    /**
     * The adapter is built on this same list, so clear and addAll here change what it shows once
     * it is notified.
     */
    private List<MeetingResponse.DataListBean.ListDayBean.ListBean> mDataSource = new ArrayList<>();

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_collection_meeting;
    }

    @Override
    public void initView(View v) {
        unbinder = ButterKnife.bind(this, v);
        mPresenter = new CollectionPresenterImpl(this);
        setTopSpaceVisible(View.GONE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initNewLogic() {
        // The recycler gets its layout manager before the adapter is attached. The adapter must
        // exist before getData, because the result callbacks call mAdapter directly.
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
        // Resetting before start makes a refresh begin again from page 1, whatever had been
        // loaded.
        pageStart = 1;
        mPresenter.start();
    }

    private void initAdapter() {
        // Passing mDataSource, not a copy, is what lets onLoadFirstDataSuccess refill the list in
        // place.
        mAdapter = new MeetingTimeAdapter(mDataSource, true);
        mAdapter.openLoadAnimation();
        // Binds load-more to this RecyclerView, so reaching the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ignore repeated fast clicks
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The clicked position is not used. The whole current list is converted and passed
                // to the detail screen.
                MeetingDetailActivity.start(getActivity(),
                        MeetingDataHelper.toDetailData(MeetingDataHelper.convertFromList(mDataSource)),
                        1);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRecycler() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setPresenter(Object presenter) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page held in pageStart. The value is only advanced when
        // onLoadMoreDataSuccess receives rows, so after a failure the same page is requested
        // again.
        mPresenter.loadExhibits(pageStart);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        // An empty first page hides the list and shows the no-data layout in its place.
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection datas) {
        closeRefreshView();
        // Both the base class's empty view and the no-data layout are hidden before the list is
        // shown again.
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // 更新数据
        mDataSource.clear();
        mDataSource.addAll(datas);
        // resetState runs before the notify, so the adapter's load state starts fresh for the
        // refilled list.
        mAdapter.resetState();
        mAdapter.notifyDataSetChanged();
        // Without a next page load-more ends in the adapter. With one the load just completes,
        // which leaves load-more available.
        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // The page advances only when the page did not come from the cache. For example, after
        // page 1 with isCache false, the next load-more asks for page 2.
        if (!isCache) {
            pageStart++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasMore, Collection datas) {
        // An empty extra page ends load-more and leaves pageStart as it was. A non-empty page is
        // appended and advances pageStart, so after page 2 arrives the next request is for page 3.
        if (CollectionUtils.isEmpty(datas)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(datas);
            mAdapter.loadMoreComplete();
            pageStart++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean firstPage, String msg) {
        // The refresh indicator closes on every failure, even a cached one that is otherwise
        // ignored here.
        closeRefreshView();
        // Only failures of loads not from the cache reach this branch. A failed first page shows
        // the retry view when nothing is listed, and otherwise it keeps the old rows and shows a
        // toast.
        if (!isCache) {
            if (firstPage) {
                if (CollectionUtils.isEmpty(mDataSource)) {
                    showNetErrorView(view -> getData());
                } else {
                    showToast("刷新数据失败");
                }
            } else {
                // A failed later page is marked as failed in the adapter. pageStart is not
                // advanced, so the next load-more requests the same page.
                mAdapter.loadMoreFail();
            }
        }
    }
}
