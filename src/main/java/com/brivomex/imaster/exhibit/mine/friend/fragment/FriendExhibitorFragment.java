/*
 * Lists the user's exhibitor friends with pull-to-refresh and paged load-more, using the same
 * page-counter flow as the visitor list but with a shared exhibitor adapter. initView creates the
 * presenter and binds views, and must run before initNewLogic, which sets up the RecyclerView,
 * attaches the adapter and loads page 1. The adapter reads mDataSource directly, so first-page
 * results are copied into that list and announced with notifyDataSetChanged.
 */
package com.brivomex.imaster.exhibit.mine.friend.fragment;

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
import com.brivomex.imaster.exhibit.mine.friend.FriendContract;
import com.brivomex.imaster.exhibit.mine.friend.presenter.FriendPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ExhibitorNavigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 我的-展商好友fragment
 */
public class FriendExhibitorFragment extends EFBaseDataFragment implements BaseQuickAdapter.RequestLoadMoreListener,FriendContract.FriendExhibitorView {

    @BindView(R.id.rv_mine_friend_exhibitor)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    /**
     * Created when the field is initialised and handed to the adapter, so it stays the one list
     * the adapter displays; the callbacks change it in place.
     */
    private List<ExhibitorListData> mDataSource = new ArrayList<>();
    private FriendContract.FriendPresenter mPresenter;
    private ExhibitorMineAdapter mAdapter;
    // 下拉刷新和加载更多
    private int page = 1;
    private int pageSize = 10;
    private LinearLayoutManager layoutManager;

    /**
     * Each refresh restarts paging: page goes back to 1 before the request, so a refresh after
     * several load-mores asks for page 1 again.
     */
    private void getData(){
        showRefreshView();
        page = 1;
        mPresenter.loadExhibitors(page, pageSize);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_friend_exhibitor;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new FriendPresenterImpl(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {
        getData();
    }

    @Override
    public void initNewLogic() {
        initRecycler();
        initAdapter();
        getData();
    }

    @Override
    public void setPresenter(FriendContract.FriendPresenter presenter) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void initAdapter(){
        mAdapter = new ExhibitorMineAdapter(mDataSource);
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // A tap opens an exhibitor only when the row and its actor id are both non-null; otherwise
        // the tap is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExhibitorListData exhibitorListData = (ExhibitorListData) mAdapter.getData().get(position);
            if (exhibitorListData == null) {
                return;
            }
            if (exhibitorListData.getActorId() == null){
                return;
            }
            ExhibitorNavigator.openExhibitor(mContext, exhibitorListData);
        });
    }

    private void initRecycler(){
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that item changes do not change its own size, so it
        // can skip a relayout on adapter updates.
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadExhibitors(page, pageSize);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        // Unlike the visitor list, this shows the no-data view even for a cached empty result.
        closeRefreshView();
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection datas) {
        closeRefreshView();
        hiddenEmptyView();
        mDataSource.clear();
        mDataSource.addAll(datas);
        // No setNewData call is needed here: the adapter already holds mDataSource, so refilling
        // it in place and calling notifyDataSetChanged is enough.
        mAdapter.notifyDataSetChanged();
        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // Worked case: after the first page of 10 loads with isCache false, page is 2 for the
        // next load-more.
        if (!isCache) {
            page ++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int currentPage, boolean hasMore, Collection datas) {
        // An empty later page ends paging and leaves page unchanged; a non-empty page is appended
        // and page moves on, for example from 2 to 3.
        if (CollectionUtils.isEmpty(datas)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.addData(datas);
            page ++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int currentPageNum, boolean firstPage, String errMsg) {
        closeRefreshView();
        // On a failed first page, the full retry view is shown only when no rows are loaded yet.
        // Otherwise a toast appears and the current rows stay visible.
        if (!isCache) {
            if (firstPage){
                if (CollectionUtils.isEmpty(mDataSource)) {
                    showNetErrorView(view -> getData());
                }else{
                    showToast("刷新数据失败");
                }
            }else{
                // A failed later page leaves page unchanged, so the footer's retry requests the
                // same page.
                mAdapter.loadMoreFail();
            }
        }
    }
}
