/*
 * Lists the user's visitor friends with pull-to-refresh and paged load-more. initView must run
 * before initNewLogic, because getData uses the presenter that initView creates and initLogic
 * needs the bound RecyclerView. getData restarts from page 1, load-more asks for the current page,
 * and the load callbacks advance page only after a successful non-cached load.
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
import com.brivomex.imaster.exhibit.common.APIWebDetailActivity;
import com.brivomex.imaster.exhibit.mine.friend.FriendContract;
import com.brivomex.imaster.exhibit.mine.friend.presenter.FriendPresenterImpl;
import com.brivomex.imaster.exhibit.mine.friend.adapter.FriendAudienceAdapter;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;
import com.brivomex.imaster.baselib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 我的-观众好友fragment
 */
public class FriendAudienceFragment extends EFBaseDataFragment implements BaseQuickAdapter.RequestLoadMoreListener, FriendContract.FriendAudienceView{

    @BindView(R.id.rv_mine_friend_audience)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private FriendContract.FriendPresenter mPresenter;
    private FriendAudienceAdapter mAdapter;
    private List<AudienceListData> mDataSource;
    /**
     * Next page to request; getData resets it to 1 and each successful load raises it by one.
     */
    private int page = 1;
    /**
     * Rows requested per page, passed to both the first load and every load-more.
     */
    private int pageSize = 10;

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_friend_audience;
    }

    @Override
    public void initNewLogic() {
        initLogic();
        getData();
    }

    @Override
    public void refreshData() {
        getData();
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new FriendPresenterImpl(this);
    }

    @Override
    public void initData() {

    }

    private void getData() {
        showRefreshView();
        page = 1;
        mPresenter.loadAudiences(page, pageSize);
    }

    private void initLogic() {
        mDataSource = new ArrayList<>();
        initRecycler();
        // The adapter starts on mDataSource, the same list that the first-load callback clears and
        // refills.
        mAdapter = new FriendAudienceAdapter(mDataSource);
        mAdapter.openLoadAnimation();
        // Registers this fragment as the load-more listener, so scrolling to the end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AudienceListData audienceListData = (AudienceListData) mAdapter.getData().get(position);
                if (audienceListData == null) {
                    return;
                }
                APIWebDetailActivity.start(mContext, audienceListData.getId());
            }
        });
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void setPresenter(FriendContract.FriendPresenter presenter) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding and clears mRecyclerView; a second unbind would throw,
        // so this must run once for each initView.
        unbinder.unbind();
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        // A cached empty result leaves the current view as it is; only an empty network result
        // shows the no-data view.
        if (!isCache) {
            showNoneDataView();
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection datas) {
        closeRefreshView();
        hiddenEmptyView();
        mDataSource.clear();
        mDataSource.addAll(datas);
        mAdapter.setNewData((List) datas);
        // Turns load-more off when the first page does not fill the screen, so a short list does
        // not trigger extra requests.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // hasMore false ends paging here with loadMoreEnd. True leaves load-more open.
        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // Worked case: page 1 succeeds with isCache false, page becomes 2, and the next
        // load-more asks for page 2 with size 10.
        if (!isCache) {
            page ++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int currentPage, boolean hasMore, Collection datas) {
        // An empty later page ends paging whatever hasMore says, and page is not advanced. For
        // example, if page 3 returns 10 rows, they are appended and page becomes 4.
        if (CollectionUtils.isEmpty(datas)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(datas);
            mAdapter.loadMoreComplete();
            page ++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int currentPageNum, boolean firstPage, String errMsg) {
        // A failed first page offers a retry that starts over from page 1. A failed later page
        // marks the load-more footer as failed so the footer can retry. When isCache is true, only
        // the spinner is closed.
        closeRefreshView();
        if (!isCache) {
            if (firstPage) {
                showNetErrorView(view -> getData());
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses page as the last success left it, so a failed load-more retries the same page.
        mPresenter.loadAudiences(page, pageSize);
    }
}
